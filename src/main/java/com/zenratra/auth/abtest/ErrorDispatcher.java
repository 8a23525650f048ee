/*
 * Formats an ErrorInfo into a single error-level log line that carries its code and message.
 */
package com.zenratra.auth.abtest;

import com.zenratra.auth.experiment.ErrorInfo;
import com.zenratra.auth.log.Logger;

public class ErrorDispatcher {
    private static final String TAG = "YFABErrorDispatcher";
    public static void dispatch(ErrorInfo errorInfo, Object... objects){
        try{
            // Arguments fill the message as a format pattern; if the pattern is bad, it throws and
            // nothing is logged.
            String errorMsg = objects != null && objects.length > 0
                    ? String.format(errorInfo.message, objects)
                    : errorInfo.message;
            String errorStr = "error code: " + errorInfo.code + " , message: " + errorMsg;

            Logger.error(TAG + errorStr);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
