/*
 * Holds summary counts, an earnings figure and a success-rate text as public fields with getters
 * and setters. Only the success-rate getter replaces null. The numeric getters return zero when
 * nothing was set.
 */
package com.prirara.greatlearning.entity;

public class StatisticsBean {

    /**
     * completed : 300
     * consultation : 401
     * earnings : 50234
     * successRate : 75%
     * total :  200
     */

    public int completed;
    public int consultation;
    public double earnings;
    public String successRate;
    public int total;

    public int getCompleted() {
        return completed;
    }

    public int getConsultation() {
        return consultation;
    }

    public double getEarnings() {
        return earnings;
    }

    public String getSuccessRate() {
        // A null rate reads as "0%", so callers always get percentage text. Reading the public
        // field directly still sees null.
        return successRate == null ? "0%" : successRate;
    }

    public int getTotal() {
        return total;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setConsultation(int consultation) {
        this.consultation = consultation;
    }

    public void setEarnings(double earnings) {
        this.earnings = earnings;
    }

    public void setSuccessRate(String successRate) {
        this.successRate = successRate;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
