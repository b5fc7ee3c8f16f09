// Stand-in for the iFlytek MSC SDK's SpeechError (not served by any registry here): a parameter type only.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
