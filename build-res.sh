#!/usr/bin/env bash
# Called by the pom at `initialize`: unzips the AARs, puts their classes on the class path (target/classes),
# links the app's and every AAR's res/ in one aapt call (R classes + target/resources.ap_), and writes the
# test_config.properties through which Robolectric finds the manifest and the .ap_.
# Usage: build-res.sh <basedir> <target dir> <extra R packages, colon separated>
set -euo pipefail
BASE="$1"; TARGET="$2"; EXTRA="$3"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS="$TARGET/aars"; CLASSES="$TARGET/classes"; TEST_CLASSES="$TARGET/test-aar-classes"
mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES" "$TARGET/generated-sources/r" "$CLASSES/com/android/tools"

unpack() { # <aar> <classes dir>
  local name dir; name=$(basename "$1" .aar); dir="$AARS/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; (cd "$dir" && unzip -qo "$1")
    if [ -d "$dir/res" ]; then
      # aapt v1 fix-ups: <id> tags in values, format= on android: attrs, forward @id references in layouts
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g; s#(<attr )format="[^"]*" (name="android:)#\1\2#g' {} +
      find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}

RES_ARGS=(); PACKAGES="$EXTRA"
for aar in "$TARGET"/aar-files/main/*.aar; do
  unpack "$aar" "$CLASSES"
  dir="$AARS/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
  fi
done
for aar in "$TARGET"/aar-files/test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$TEST_CLASSES"; done

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_" \
  --extra-packages "$PACKAGES"

mkdir -p "$CLASSES/com/android/tools"
cat > "$CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=ch.rts.rtssport
EOF
