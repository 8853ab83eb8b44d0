#!/usr/bin/env bash
# The start: builds if needed, starts the content server stand-in on 127.0.0.1:8765, lets the host launcher start the
# app under Robolectric (it prints the first screen's texts and saves target/start-screen.png), then stops the server.
set -euo pipefail
cd "$(dirname "$0")"
[ -f target/classes/launcher/HostLauncher.class ] && [ -f target/classpath.txt ] || mvn -q -B compile
CP="target/classes:target/test-aar-classes:$(cat target/classpath.txt)"
java -cp "$CP" contentserver.ContentServer 8765 > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/8765) 2>/dev/null && break; sleep 0.2; done
# The app's own logs (HTTP, Robolectric) go to target/start.log
java -Drobolectric.usePreinstrumentedJars=false -cp "$CP" launcher.HostLauncher 2> target/start.log
