/*
 * Data holder extending NewsBase with public source, title, cover list and target URL fields.
 */
package com.brirovik.flow.base;

import java.util.List;

public class MxNews extends NewsBase {
    public String newsSource;
    public String title;
    public List<String> covers;
    public String targetUrl;
}
