/*
 * Wraps one AMA_Controller, created in the constructor, and hands each player, ad and
 * configuration call on to it. Until loader mode is on, most methods first log the call through
 * the controller and send it a diagnoser report, then make the controller call. Each report is
 * built by getDiagnoserMessage from the method name and a parameter map, and is sent under the
 * reportAPI channel string. Calling setLoaderInformation turns loader mode on, and nothing turns
 * it off. From then on every call is only forwarded, with no logging or report.
 * handlePlayEndWithPostRoll, handleExitBackground and handleFullScreen never log or report,
 * whatever the mode.
 */
package com.akamai.android.analytics;

import android.content.Context;

import java.util.HashMap;

public final class AkamaiMediaAnalytics {

	/**
	 * Set once in the constructor and never reassigned, so every public method depends on the
	 * constructor having built it.
	 */
	private AMA_Controller mediaAnalytics = null;
	/**
	 * Only ever set to true, in setLoaderInformation. No method resets it, so logging and
	 * diagnoser reporting stop for the rest of this instance's life.
	 */
	private boolean loaderBasedIntegration = false;

    /**
     * Tag passed as the first argument of every logMessage call made by this class.
     */
    private String api = "API";
    /**
     * Map key under which getDiagnoserMessage stores the reported method name. The parameter of
     * the same name in that method hides this field, so the method must reach it through this.
     */
    private String methodName = "methodName";
    private String parameters = "parameters";
    /**
     * Channel string passed as the first argument of every sendMessageToDiagnoser call.
     */
    private String reportAPI = "reportAPI";

	/**
	 * Both arguments go straight to the controller. This class keeps no other reference to the
	 * context.
	 */
	public AkamaiMediaAnalytics(Context context, String wsChannel) {
		mediaAnalytics = new AMA_Controller(context, wsChannel);
	}

	public void handleSessionInit(PluginCallBacks pluginCallBacks) {
		if (!loaderBasedIntegration) {
			// The log text uses a fixed placeholder in place of the callbacks object, so the
			// callbacks are never turned into a string.
			mediaAnalytics.logMessage(api,"handleSessionInit(dataProvider)");

			// Fire data to diagnoser
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The diagnoser receives an empty map under akamaiCallbacks, not the callbacks
			// themselves. Only the fact that the call happened is reported.
			params.put("akamaiCallbacks", new HashMap<String,Object>());
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleSessionInit", params));
		}
		// Forwarding sits outside the flag check, so the controller is initialised in both modes.
		mediaAnalytics.handleSessionInit(pluginCallBacks);
	}

	public void handleBufferStart() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleBufferStart()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleBufferStart", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleBufferStart();
	}

	public void handleBufferEnd() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleBufferEnd()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleBufferEnd", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleBufferEnd();
	}

	public void handlePause() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handlePause()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handlePause", new HashMap<String,Object>()));
		}
		mediaAnalytics.handlePause();
	}

	public void handleResume(boolean isResumeBuffering) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleResume(" + isResumeBuffering + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The primitive boolean is autoboxed into a Boolean for the Object-valued map.
			params.put("isResumeBuffering", isResumeBuffering);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleResume", params));
		}
		mediaAnalytics.handleResume(isResumeBuffering);
	}

	public void handlePlaying() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handlePlaying()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handlePlaying", new HashMap<String,Object>()));
		}
		mediaAnalytics.handlePlaying();
	}

	public void setLoaderInformation(String version) {
		// The flag is set before forwarding, and this method has no reporting branch, so this call
		// is never reported. Calls made before it were reported; calls made after it are not.
		loaderBasedIntegration = true;
		mediaAnalytics.setLoaderInformation(version);
	}

	public void handleTitleSwitch(HashMap<String,String> titleSwitches) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleTitleSwitch(customData)");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The caller's own map object is placed in the report, not a copy, and the same object
			// is then given to the controller.
			params.put("customData", titleSwitches);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleTitleSwitch", params));
		}
		mediaAnalytics.handleTitleSwitch(titleSwitches);
	}

	public void handleSeekStart(float fromPos) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleSeekStart(" + fromPos + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The report key is fromStrHead, not the parameter's name. Anything reading the
			// diagnoser data must use this key. The float is autoboxed.
			params.put("fromStrHead", fromPos);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleSeekStart", params));
		}
		mediaAnalytics.handleSeekStart(fromPos);
	}

	public void handleSeekEnd(float toPos) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api,"handleSeekEnd(" + toPos + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The report key is toStrHead, matching the fromStrHead key used by handleSeekStart.
			params.put("toStrHead", toPos);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleSeekEnd", params));
		}
		mediaAnalytics.handleSeekEnd(toPos);
	}

	public void handleError(String errorMessage) {
		if (!loaderBasedIntegration) {
			// String concatenation turns a null message into the text null here. The null itself
			// is still what goes into the report and to the controller.
			mediaAnalytics.logMessage(api, "handleError(" + errorMessage + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("errorMessage", errorMessage);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleError", params));
		}
		mediaAnalytics.handleError(errorMessage);
	}

	public void handlePlayEnd(String endMediaType) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handlePlayEnd(" + endMediaType + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The report key is endReason, while the value is the endMediaType argument unchanged.
			params.put("endReason", endMediaType);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handlePlayEnd", params));
		}
		mediaAnalytics.handlePlayEnd(endMediaType);
	}

	public void handlePlayEndWithPostRoll(String endType) {
		// Pure pass-through with no flag check, so this call is neither logged nor reported in
		// either mode.
		mediaAnalytics.handlePlayEndWithPostRoll(endType);
	} 

	public void handleVisit() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleVisit()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleVisit", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleVisit();
	} 

	public void handleExitBackground() {
		// Pure pass-through, neither logged nor reported in either mode.
		mediaAnalytics.handleExitBackground();
	}

	public void handleBitRateSwitch(int bitrate) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleBitRateSwitch(" + bitrate + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("newBitRate", bitrate);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleBitRateSwitch", params));
		}
		mediaAnalytics.handleBitRateSwitch(bitrate);
	}

	public void handleFullScreen(boolean isFullScreen) {
		// Pure pass-through; the full-screen state is neither logged nor reported.
		mediaAnalytics.handleFullScreen(isFullScreen);
	}

	public void handleAdLoaded(HashMap<String,String> adInfoObject) {
		// A null argument is replaced with an empty map, so the log, the report and the controller
		// all receive a non-null map.
		if (adInfoObject == null)
			adInfoObject = new HashMap<String,String>();
		
		if (!loaderBasedIntegration) {
			// Unlike handleAdStarted, the log shows a placeholder here, not the map's contents.
			mediaAnalytics.logMessage(api, "handleAdLoaded(adInfo)");
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("adInfoObject", adInfoObject);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdLoaded", params));
		}
		mediaAnalytics.handleAdLoaded(adInfoObject);
	}

	public void handleAdStarted(HashMap<String,String> adInfoObject) {
		// Same null-to-empty-map step as handleAdLoaded, done before the map is logged or
		// forwarded.
		if (adInfoObject == null)
			adInfoObject = new HashMap<String,String>();
		
		if (!loaderBasedIntegration) {
			// The map is logged through HashMap.toString. For example, a single entry id to x logs
			// as handleAdStarted({id=x}), and a null argument, already replaced above, logs as
			// handleAdStarted({}).
			mediaAnalytics.logMessage(api, "handleAdStarted(" + adInfoObject + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("adInfoObject", adInfoObject);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdStarted", params));
		}
		mediaAnalytics.handleAdStarted(adInfoObject); 
	} 

	public void handleAdFirstQuartile() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleAdFirstQuartile()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdFirstQuartile", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleAdFirstQuartile();
	} 

	public void handleAdMidPoint() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleAdMidPoint()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdMidPoint", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleAdMidPoint();
	} 

	public void handleAdThirdQuartile() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleAdThirdQuartile()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdThirdQuartile", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleAdThirdQuartile();
	} 

	public void handleAdComplete() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleAdComplete()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdComplete", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleAdComplete(); 
	} 

	public void handleAdSkipped() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleAdSkipped()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdSkipped", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleAdSkipped(); 
	} 

	public void handleAdError() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleAdError()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleAdError", new HashMap<String,Object>()));
		}
		mediaAnalytics.handleAdError(); 
	} 

    /**
     * Sets a name/value pair on the SDK.
     * @param name    Name of the new data
     * @param value   Value of the new data
     */
	public void setData(String name, String value) {
		if (!loaderBasedIntegration) {
			// For example, setData("a","b") logs setData(a,b), and the report's parameters map
			// holds key=a and value=b.
			mediaAnalytics.logMessage(api, "setData(" + name + "," + value + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("key", name);
			params.put("value", value);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("setData", params));
		}
		mediaAnalytics.setData(name, value);
	}

    /**
     * Sets unique viewer id to be sent to solution.
     * @param uniqueViewerId    Unique identifier
     */
    public void setViewerId(String uniqueViewerId) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "setViewerId(" + uniqueViewerId + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The viewer id is logged and reported as given, with no change.
			params.put("viewerId", uniqueViewerId);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("setViewerId", params));
		}
    	mediaAnalytics.setViewerId(uniqueViewerId);
    }

    /**
     * Sets unique viewer id to be sent to Viewer Diagnostics solution.
     * @param diagnosticsId    Unique identifier for diagnoser
     */
    public void setViewerDiagnosticsId(String diagnosticsId) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "setViewerDiagnosticsId(" + diagnosticsId + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// Reported under diagnosticsId, a separate key from the viewerId used by setViewerId.
			params.put("diagnosticsId", diagnosticsId);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("setViewerDiagnosticsId", params));
		}
    	mediaAnalytics.setViewerDiagnosticsId(diagnosticsId);
    }


    /**
     * Disables debug logging on the SDK
     */
	public void disableDebugLogging() {
		if (!loaderBasedIntegration) {
			// The logMessage call runs before the controller disables logging, so the disabling
			// call itself can still be logged.
			mediaAnalytics.logMessage(api, "disableDebugLogging()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("disableDebugLogging", new HashMap<String,Object>()));
		}
		mediaAnalytics.disableDebugLogging();
	}

    /**
     * Enable debug logging on the SDK
     */
	public void enableDebugLogging() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "enableDebugLogging()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("enableDebugLogging", new HashMap<String,Object>()));
		}
		// Here the log call runs before the controller enables logging. Whether it appears depends
		// on the controller's state at that moment.
		mediaAnalytics.enableDebugLogging();
	}

    /**
     * Enables lat/long collection on the SDK.
     */
	public void enableLocationSupport() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "enableLocationSupport()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("enableLocationSupport", new HashMap<String,Object>()));
		}
		mediaAnalytics.enableLocationSupport();
	}

    /**
     * Disables the lat/long collection on the SDK
     */
	public void disableLocationSupport() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "disableLocationSupport()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("disableLocationSupport", new HashMap<String,Object>()));
		}
		mediaAnalytics.disableLocationSupport();
	}

    /**
     * Enables server ip lookup on the SDK.
     */
	public void enableServerIpLookup() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "enableServerIpLookup()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("enableServerIpLookup", new HashMap<String,Object>()));
		}
		// The controller's method spells it enableServerIPLookUp, with different capitals from
		// this public name.
		mediaAnalytics.enableServerIPLookUp();
	} 

    /**
     * Disables server ip lookup on the SDK.
     */
	public void disableServerIpLookup() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "disableServerIpLookup()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("disableServerIpLookup", new HashMap<String,Object>()));
		}
		// As with enabling, the controller's method is spelled disableServerIPLookUp.
		mediaAnalytics.disableServerIPLookUp();
	} 

    /**
     * Sets the stream duration.
     * @param duration   Duration of the stream
     */
	public void setStreamDuration(int duration) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "setStreamDuration(" + duration + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// The int duration is autoboxed to Integer. No range check happens here, so zero or
			// negative values reach the controller unchanged.
			params.put("duration", duration);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("setStreamDuration", params));
		}
		mediaAnalytics.setStreamDuration(duration);
	}

    /**
     * Sets the stream URL and whether the SDK should fetch the manifest.
     * @param streamURL                      Url to the stream which needs to be played
     * @param shouldSDKFetchManifestFlag     Whether the SDK should fetch the manifest
     */
	public void setStreamURL(String streamURL, boolean shouldSDKFetchManifestFlag) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "setStreamURL(" + streamURL + "," + shouldSDKFetchManifestFlag + ")");
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("url", streamURL);
			// Both the URL and the fetch flag are reported, so the diagnoser can tell which of the
			// two was set.
			params.put("shouldSDKFetchManifest", shouldSDKFetchManifestFlag);
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("setStreamURL", params));
		}
		mediaAnalytics.setStreamURL(streamURL, shouldSDKFetchManifestFlag);
	}

    /**
     * Sets the manifest content instead of setting a stream URL.
     * The content itself is not sent to the diagnoser.
     * @param manifestContent the content of the manifest.
     */
	public void setURLManifestContent(String manifestContent) {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "setURLManifestContent(manifestContent)");
			HashMap<String,Object> params = new HashMap<String,Object>();
			// An empty map stands in for the manifest text. Only the call is reported, and the
			// full content goes only to the controller.
			params.put("manifestContent", new HashMap<String,Object>());
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("setURLManifestContent", params));
		}
		mediaAnalytics.setURLManifestContent(manifestContent);
	}

	public void handleSessionCleanup() {
		if (!loaderBasedIntegration) {
			mediaAnalytics.logMessage(api, "handleSessionCleanup()");
			mediaAnalytics.sendMessageToDiagnoser(reportAPI, getDiagnoserMessage("handleSessionCleanup", new HashMap<String,Object>()));
		}
		// Cleanup is forwarded after reporting, so the report is sent while the controller still
		// holds the session being cleaned up.
		mediaAnalytics.handleSessionCleanup();
	}

    /**
     * Builds the two-entry report that every reporting method sends. For example,
     * handleResume(true) produces methodName=handleResume and parameters={isResumeBuffering=true}.
     * A call with no arguments gets an empty parameters map rather than a missing key.
     */
    private HashMap<String, Object> getDiagnoserMessage(String methodName, HashMap<String, Object> parameters) {
        HashMap<String, Object> message = new HashMap<String, Object>();
        // this.methodName is the key text taken from the field. The plain methodName is the name
        // of the caller being reported.
        message.put(this.methodName, methodName);
        message.put(this.parameters, parameters);
        return message;
    }      
}
