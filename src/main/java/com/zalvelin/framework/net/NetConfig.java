package com.zalvelin.framework.net;

import java.io.Serializable;

public class NetConfig implements Serializable, Cloneable {
    private static final long serialVersionUID = -1824063258644090491L;
    protected String protocolName;
    protected String ip;
    protected Integer port;
    protected String webAppName;
    protected String servletName;
    protected Integer netType;

    public NetConfig() {
        this.protocolName = "http://";
        this.webAppName = null;
        this.servletName = null;
        this.netType = Integer.valueOf(NetTypes.NetType.HTTP);
    }

    public NetConfig(String ip, int port, String webAppName) {
        this("http://", ip, Integer.valueOf(port), webAppName);
    }

    public NetConfig(String protocolName, String ip, Integer port, String webAppName) {
        this.servletName = null;
        this.netType = Integer.valueOf(NetTypes.NetType.HTTP);
        this.protocolName = protocolName;
        this.ip = ip;
        this.port = port;
        this.webAppName = webAppName;
    }

    public String getUrl() {
        StringBuffer urlbuf = new StringBuffer();
        if(protocolName != null && protocolName.length() > 0) {
            urlbuf.append(this.protocolName);
            if(!this.protocolName.endsWith("://")) {
                urlbuf.append("://");
            }
        } else {
            urlbuf.append("http://");
        }

        urlbuf.append(this.ip);
        urlbuf.append(":");
        urlbuf.append(this.port);
        // The application path is added only when non-empty; servletName never appears in the URL.
        if(this.webAppName != null && this.webAppName.length() > 0) {
            urlbuf.append("/").append(this.webAppName);
        }

        return urlbuf.toString();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("protocolName=").append(this.protocolName).append(", ip=").append(this.ip).append(", port=").append(this.port).append(", webAppName=").append(this.webAppName).append(", servletName=").append(this.servletName).append(", netType=").append(this.netType);
        return sb.toString();
    }

    public NetConfig clone() {
        NetConfig netConfig = null;

        try {
            // Object.clone succeeds because the class implements Cloneable, and its shallow copy
            // already carries every field, servletName included, all immutable String or Integer
            // values.
            netConfig = (NetConfig)super.clone();
            netConfig.protocolName = this.protocolName;
            netConfig.ip = this.ip;
            netConfig.port = this.port;
            netConfig.webAppName = this.webAppName;
            netConfig.netType = this.netType;
        } catch (CloneNotSupportedException e) {
        }

        return netConfig;
    }

    public int getNetType() {
        return this.netType.intValue();
    }

    public void setNetType(int netType) {
        this.netType = Integer.valueOf(netType);
    }

    public String getIp() {
        return this.ip;
    }

    public Integer getPort() {
        return this.port;
    }

    /**
     * A null port gives the string "null", since String.valueOf(Object) is used.
     */
    public String getStringPort() {
        return String.valueOf(this.port);
    }

    /**
     * Throws NumberFormatException for null or non-numeric text such as "80a".
     */
    public void setStringPort(String port) {
        this.port = Integer.valueOf(Integer.parseInt(port));
    }

    public String getWebAppName() {
        return this.webAppName;
    }

    public String getProtocolName() {
        return this.protocolName;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setWebAppName(String webAppName) {
        this.webAppName = webAppName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setUrl(String url) {
    }

    public String getServletName() {
        return this.servletName;
    }

    public void setServletName(String servletName) {
        this.servletName = servletName;
    }
}
