/*
 * Parses an XML app list from a pull parser into an AppInfoResponse$AppInfoList as part of
 * construction. It walks events in one loop and keeps small state between them: the app being
 * built, a text buffer, the current image type, and flags for whether text belongs to a
 * description or an image. Opening tags start an app, a description or an image. Text events fill
 * the buffer. Closing tags move the finished value into the app, or the finished app into the
 * list.
 */
package com.kt.nfc.mgr.net;

import com.kt.nfc.mgr.Util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppInfoResponse extends NHGPResponse {
    /**
     * Created empty and filled only by parseXml during construction. The getter returns this same
     * instance.
     */
    private AppInfoResponse$AppInfoList appInfoList = new AppInfoResponse$AppInfoList();

    public AppInfoResponse(XmlPullParser parser) throws IOException, XmlPullParserException {
        this.parseXml(parser);
    }

    /**
     * Starts from whatever event the parser is already on and loops until the closing
     * AppInfoResponse tag or the end of the document. The caller must position the parser at or
     * before the opening tag.
     */
    private void parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean res = true;
        AppInfoResponse$AppInfo app = null;
        StringBuilder sb = null;
        String imageType = null;
        boolean isDesc = false;
        boolean isImage = false;

        // Each pass handles the parser's current event and advances only at the bottom of the
        // loop, so the event the caller left the parser on is processed first.
        while(res) {
            int eventType = parser.getEventType();
            String name = parser.getName();
            switch(eventType) {
                case XmlPullParser.START_TAG:
                    if("AppInfoResponse".equals(name)) {
                        this.appInfoList.setVersion(Util.toInt(parser.getAttributeValue((String)null, "version"), 0));
                        this.appInfoList.setDate(parser.getAttributeValue((String)null, "date"));
                        this.appInfoList.setTotalCount(Util.toInt(parser.getAttributeValue((String)null, "total_app_count"), 0));
                        this.appInfoList.setResPage(Util.toInt(parser.getAttributeValue((String)null, "res_page"), 0));
                    } else if("AppInfo".equals(name)) {
                        // Only the attributes are taken here. The description and images come from
                        // child elements, and the app joins the list only at its closing tag.
                        app = new AppInfoResponse$AppInfo();
                        app.setId(parser.getAttributeValue((String)null, "id"));
                        app.setName(parser.getAttributeValue((String)null, "name"));
                        app.setExtra1(parser.getAttributeValue((String)null, "extra1"));
                        app.setExtra2(parser.getAttributeValue((String)null, "extra2"));
                        app.setExtra3(parser.getAttributeValue((String)null, "extra3"));
                    } else if("AppDesc".equals(name)) {
                        // The same buffer variable serves descriptions and images. A fresh buffer
                        // is made for each element, so text from one element never leaks into the
                        // next.
                        sb = new StringBuilder();
                        isDesc = true;
                    } else if("Image".equals(name)) {
                        imageType = parser.getAttributeValue((String)null, "type");
                        sb = new StringBuilder();
                        isImage = true;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if("AppInfo".equals(name)) {
                        // Apps are appended in the order their closing tags appear.
                        this.appInfoList.getApps().add(app);
                        app = null;
                    } else if("AppDesc".equals(name)) {
                        // Requires AppDesc to sit inside an AppInfo, because app is null outside
                        // one.
                        app.setDesc(sb.toString());
                        sb = null;
                        isDesc = false;
                    } else if("Image".equals(name)) {
                        // An image outside an AppInfo, or one with no type attribute, is dropped
                        // rather than stored.
                        if(app != null && imageType != null && sb != null) {
                            app.convertImage(imageType, sb.toString());
                        }

                        sb = null;
                        imageType = null;
                        isImage = false;
                    } else if("AppInfoResponse".equals(name)) {
                        // Stops the loop. The parser.next() below still runs once, so the parser
                        // is left just past the closing tag.
                        res = false;
                    }
                    break;
                case XmlPullParser.TEXT:
                    // Every text event between the tags is appended. Text outside an AppDesc or
                    // Image element is ignored.
                    if(isDesc && sb != null) {
                        sb.append(parser.getText());
                    } else if(isImage && sb != null) {
                        sb.append(parser.getText());
                    }
                    break;
                case XmlPullParser.END_DOCUMENT:
                    res = false;
                    break;
                default:
                    break;
            }

            parser.next();
        }

    }

    public AppInfoResponse$AppInfoList getAppInfoList() {
        return this.appInfoList;
    }

}
