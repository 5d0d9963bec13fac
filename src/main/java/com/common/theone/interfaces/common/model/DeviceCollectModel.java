/*
 * Serializable bean that carries one device report: the installed-app list plus string fields for
 * channel, device identifiers, carrier, handset brand and model, phone number, network, OS type
 * and version, product id, tt, interface and app versions, and vest id. Every member is a plain
 * getter or setter over its own field, so the class holds values and never derives, checks or
 * combines them.
 */
package com.common.theone.interfaces.common.model;

import com.common.theone.model.AppInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * Fields stay null until set and nothing here fills defaults, so a consumer must treat any unset
 * field as null rather than empty.
 */
public class DeviceCollectModel implements Serializable{


    /**
     * 已安装应用列表
     */
    private List<AppInfoModel> applicationList;
    /**
     * 渠道
     */
    private String channel;
    /**
     * IDFA
     */
    private String idfa;
    /**
     * 接口版本
     */
    private String interfaceVersion;
    /**
     * 运营商
     */
    private String isp;
    /**
     * 手机品牌
     */
    private String mobileBrand;
    /**
     * 手机型号
     */
    private String mobileModel;
    /**
     * 手机号码
     */
    private String mobilePhone;
    /**
     * 网络环境
     */
    private String network;
    /**
     * 系统类型
     */
    private String osType;
    /**
     * 操作系统版本
     */
    private String osVersion;
    /**
     * 产品标识
     */
    private String productId;
    /**
     * tt 字段
     */
    private String tt;
    /**
     * 设备标识
     */
    private String udid;
    /**
     * 应用版本号
     */
    private String version;
    /**
     * 马甲包ID
     */
    private String vestId;

    /**
     * Hands back the stored list itself rather than a copy, so edits made through the returned
     * list change this model too.
     */
    public List<AppInfoModel> getApplicationList() {
        return applicationList;
    }

    public String getChannel() {
        return channel;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    public String getIsp() {
        return isp;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNetwork() {
        return network;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProductId() {
        return productId;
    }

    public String getTt() {
        return tt;
    }

    public String getUdid() {
        return udid;
    }

    public String getVersion() {
        return version;
    }

    public String getVestId() {
        return vestId;
    }

    /**
     * Keeps the caller's list reference as is. Java serialization of this model also needs that
     * list implementation to be Serializable, while its AppInfoModel elements already are.
     */
    public void setApplicationList(List<AppInfoModel> applicationList) {
        this.applicationList = applicationList;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    /**
     * Stores the phone number string unchanged, with no format or length enforced.
     */
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    /**
     * Like the other setters, keeps the value as given, with no trimming, case change or empty
     * check.
     */
    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }
}
