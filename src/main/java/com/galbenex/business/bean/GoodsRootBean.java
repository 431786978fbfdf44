/*
 * Top-level result for a goods exchange screen: a coin balance held as a string and a list of
 * GoodsBean items.
 */
package com.galbenex.business.bean;

import java.util.List;

public class GoodsRootBean {
    private String koalaCoin;//考拉币
    private List<GoodsBean>  exchangeList;
    private boolean isVip;

    /**
     * Only calls Object's constructor, so every field starts at its default: null references and
     * false.
     */
    public GoodsRootBean() {
        super();
    }

    public String getKoalaCoin() {
        return koalaCoin;
    }

    public void setKoalaCoin(String koalaCoin) {
        this.koalaCoin = koalaCoin;
    }

    public List<GoodsBean> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<GoodsBean> exchangeList) {
        this.exchangeList = exchangeList;
    }
}
