/*
 * Serializable holder for one configuration payload: ad config and ad info lists, a gold rule, a
 * recommendation list, a time string and a user token. Each value is read and written through
 * plain accessors with no checks or defaults.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

public class BaseConfigModel implements Serializable {

    private List<ConfigListModel> adConfigs;
    private List<AdInfoVoModel> adInfoVos;
    /**
     * 金币规则
     */
    private GoldRuleModel goldRule;
    /**
     * 首页推荐列表
     */
    private List<RecommendListModel> recommend;
    private String time;
    /**
     * 用户 token
     */
    private String token;

    public List<ConfigListModel> getAdConfigs() {
        return adConfigs;
    }

    public List<AdInfoVoModel> getAdInfoVos() {
        return adInfoVos;
    }

    public GoldRuleModel getGoldRule() {
        return goldRule;
    }

    public List<RecommendListModel> getRecommend() {
        return recommend;
    }

    public String getTime() {
        return time;
    }

    /**
     * Reads the token field, but the accessor pair is named getUserToken and setUserToken, so bean
     * tools that derive property names from getters see userToken rather than token.
     */
    public String getUserToken() {
        return token;
    }

    public void setAdConfigs(List<ConfigListModel> adConfigs) {
        this.adConfigs = adConfigs;
    }

    public void setAdInfoVos(List<AdInfoVoModel> adInfoVos) {
        this.adInfoVos = adInfoVos;
    }

    public void setGoldRule(GoldRuleModel goldRule) {
        this.goldRule = goldRule;
    }

    public void setRecommend(List<RecommendListModel> recommend) {
        this.recommend = recommend;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserToken(String token) {
        this.token = token;
    }
}
