/*
 * Describes a cloud region as an area id plus a base domain, and formats the HTTP API and broker
 * addresses from that domain. The factory methods build the fixed regions. getHost maps an id or a
 * name to one of them, and getDefaultList offers only the CN and US regions. The HTTP_HOST and
 * EMQ_HOST arrays hold complete addresses as literal strings, separate from the formatted ones.
 */
package com.gartara.jhome.common;

import java.util.ArrayList;
import java.util.List;

public class XJHost {

    // current xjhost
    public int areaId;
    public String domain;

    // host id
    public static int XJHostCN = 0;
    public static int XJHostUS = 1;
    public static int XJHostDEV = 2;
    public static int XJHostTEST = 3;

    // host uri

    public static final String[]  HTTP_HOST = {
            "https://app.iot-cloud.example/applicationApi",
            "https://app.us.iot-cloud.example/applicationApi",
            "https://app.test.iot-cloud.example/applicationApi",
            "https://app.dev.iot-cloud.example/applicationApi",
    };
    public static final String[]  EMQ_HOST = {
            "ssl://emq.iot-cloud.example:8883",
            "ssl://emq.us.iot-cloud.example:8883",
            "ssl://emq.test.iot-cloud.example:8883",
            "ssl://emq.dev.iot-cloud.example:8883",
    };

    public XJHost(String domain, int areaId) {
        super();
        this.areaId = areaId;
        this.domain = domain;
    }

    public static XJHost cn() {
        return new XJHost("iot-cloud.example", XJHostCN);
    }
    public static XJHost us() {
        return new XJHost("us.iot-cloud.example", XJHostUS);
    }
    public static  XJHost dev() {
        return new XJHost("dev.iot-cloud.example",XJHostUS);
    }
    public static  XJHost test() {
        return new XJHost("test.iot-cloud.example",XJHostUS);
    }

    public String getCloudUrl() {
        return String.format("app.%s/applicationApi", domain);
    }

    public String getEmqHostUrl() {
        // The scheme is fixed as ssl and the port as 8883; only the domain varies.
        return String.format("ssl://emq.%s:8883", domain);
    }

    /**
     * An id other than the four constants returns null, so callers must check the result.
     */
    public static  XJHost getHost(int areaId) {
        if (areaId == XJHostCN) {
            return cn();
        } else if (areaId == XJHostUS) {
            return us();
        } else if (areaId == XJHostDEV) {
            return dev();
        } else if (areaId == XJHostTEST) {
            return test();
        }
        return null;
    }
    public static  XJHost getHost(String areaName) {
        // Names are matched exactly and case-sensitively ("CN", "US", "Dev", "Test"). Any other
        // name returns null, and a null name throws NullPointerException.
        if (areaName.equals("CN")) {
            return cn();
        } else if (areaName.equals("US")) {
            return us();
        } else if (areaName.equals("Dev")) {
            return dev();
        } else if (areaName.equals("Test")) {
            return test();
        }
        return null;
    }

    /**
     * A new list is built on each call.
     */
    public static List<XJHost> getDefaultList() {
        List<XJHost> list = new ArrayList<>();
        list.add(cn());
        list.add(us());
        return list;
    }
}
