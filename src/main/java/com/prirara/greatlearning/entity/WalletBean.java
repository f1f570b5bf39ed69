/*
 * Wallet figures as doubles. Fields absent from the reply stay at 0.0, and the getters return them
 * unchanged.
 */
package com.prirara.greatlearning.entity;

/**
 * The counsellor's wallet: available balance, total withdrawn (amount) and frozen (blocked).
 */
public class WalletBean {

    public double balance;
    public double amount;
    public double blocked;

    public double getBalance() {
        return balance;
    }

    public double getAmount() {
        return amount;
    }

    public double getBlocked() {
        return blocked;
    }
}
