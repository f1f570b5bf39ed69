/*
 * Bundles a wallet summary and a wallet record list. When either field is null, its getter builds
 * a new empty object on each call without storing it, so changes made to that object are not kept.
 */
package com.prirara.greatlearning.entity;

public class WalletDataBean {
    public WalletBean walletBean;
    public WalletListBean walletListBean;

    public WalletBean getWalletBean() {
        return walletBean == null ? new WalletBean() : walletBean;
    }

    public WalletListBean getWalletListBean() {
        return walletListBean == null ? new WalletListBean() : walletListBean;
    }

    public void setWalletBean(WalletBean walletBean) {
        this.walletBean = walletBean;
    }

    public void setWalletListBean(WalletListBean walletListBean) {
        this.walletListBean = walletListBean;
    }
}
