// Stand-in for the Baidu API Store SDK's Parameters (not served by any registry here): the request's query parameters.
package com.baidu.apistore.sdk.network;

import java.util.LinkedHashMap;

public class Parameters extends LinkedHashMap<String, String> {
}
