/*
 * Plain holder for the settings of one wireless network entry: channel fields, SSID, BSSID,
 * security, mode and credential strings. Every field is a String, stored and returned as given by
 * its getter and setter pair. Unlike the other beans here it does not implement Serializable, so
 * it cannot be passed where a Serializable is required.
 */
package com.ixdabex.minicontrol.bean;

public class ManageWirelessNetBean {
    /**
     * The fields have package-private access, so code in the same package can read or write them
     * directly and skip the accessors.
     */
    String ch ;
    String ssid;
    String bssid;
    String security;
    String siganlMode;
    String extch;
    String nt;
    String wps;
    String dpid;
    /**
     * Kept as plain text; the setters here neither check nor transform the values they store.
     */
    String password;
    String wpapsk;
    String aes;

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getSiganlMode() {
        return siganlMode;
    }

    public void setSiganlMode(String siganlMode) {
        this.siganlMode = siganlMode;
    }

    public String getExtch() {
        return extch;
    }

    public void setExtch(String extch) {
        this.extch = extch;
    }

    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getWps() {
        return wps;
    }

    public void setWps(String wps) {
        this.wps = wps;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getWpapsk() {
        return wpapsk;
    }

    public void setWpapsk(String wpapsk) {
        this.wpapsk = wpapsk;
    }

    public String getAes() {
        return aes;
    }

    public void setAes(String aes) {
        this.aes = aes;
    }
}
