// Stand-in for the iFlytek MSC SDK's InitListener (not served by any registry here): a parameter type only.
package com.iflytek.cloud;

public interface InitListener {
}
