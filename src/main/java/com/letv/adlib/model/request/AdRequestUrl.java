/*
 * Holds the parameters of an ad-server request and builds the full request URL in toString by
 * appending each set field as a query pair to baseUrl. toString changes state: it pads or
 * truncates cuid and may add a ? to baseUrl, so later calls see the changed values. reqParam must
 * be set before toString, since its extendedParams map is always read.
 */
package com.letv.adlib.model.request;

import android.content.Context;
import android.text.TextUtils;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.PolicyType;
import com.letv.adlib.model.ad.types.ResourceType;
import com.letv.adlib.model.config.UrlUtils;
import com.letv.adlib.sdk.types.ArkAdReqParam;

/**
 * 广告播控请求参数及获取 URL 的方法
 */
public class AdRequestUrl {

    public Context      context;
    public String       baseUrl          = "http://adserver.example/s?";
    public String       arkId;
    public String       did;
    public String       cuid;
    public String       version;
    public PolicyType   policyType;
    public CuePointType cuePointType;
    public ResourceType resourceType;
    public String       cis;
    public String       extraParams      = "";
    public boolean      includeExtra     = false;
    public boolean      includeDefaults  = true;
    public String vid;
    public ArkAdReqParam reqParam;

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        if (this.arkId != null) {
            sb.append("ark=" + this.arkId);
        }

        // cis takes precedence, and ct is sent only when cis is empty.
        if(!TextUtils.isEmpty(this.cis)) {
            sb.append("&cis=" + this.cis);
        }else if (this.cuePointType != null) {
            sb.append("&ct=" + this.cuePointType.value());
        }
        if (this.policyType != null) {
            sb.append("&n=" + String.valueOf(this.policyType.value()));
        }

        if (this.resourceType != null) {
            sb.append("&res=" + this.resourceType.value());
        }

        if (this.version != null) {
            sb.append("&v=" + this.version);
        }

        if (this.cuid != null) {
            int len = cuid.length();
            // Forces cuid to exactly 32 characters: a 30-character cuid gets two '0' characters
            // appended, and a 40-character one is cut to its first 32.
            if (len < 32) {
                this.cuid = this.cuid + "00000000000000000000000000000000".substring(0, 32 - len);
            } else {
                this.cuid = this.cuid.substring(0, 32);
            }
            sb.append("&cuid=" + this.cuid);
        }

        if (vid != null) {
            sb.append("&vid=" + vid);
        }

        if(!TextUtils.isEmpty(did)) {
            sb.append("&did=" + did);
        }

        // 带流地址的请求
        if (reqParam.extendedParams.get("streamURL") != null) {
            sb.append("&vid=19999999");
            sb.append("&sid=").append(UrlUtils.getStreamId(reqParam));
            sb.append("&b=2");
        }

        // Appended as-is, so extraParams must bring its own leading &.
        if (!TextUtils.isEmpty(extraParams)) {
            sb.append(extraParams);
        }

        // Drops the leading & when arkId was null, e.g. "&v=1" becomes "v=1"; an empty builder
        // gives -1 and is left alone.
        if (sb.indexOf("&") == 0) {
            sb.deleteCharAt(0);
        }

        if (baseUrl.indexOf("?") < 0) {
            baseUrl = baseUrl + "?";
        }

    	return baseUrl + sb.toString();
    }

}
