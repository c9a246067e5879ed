package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One day's glucose statistics: the day, its points, lowest and highest value, count, mean, time
 * above/below/in range (minutes), SD, CV, MAGE, MODD, LAGE and the low, night-low and high events.
 */
public class DailyVO implements Serializable {

    private long time;
    private List<ReportPointVO> data;
    private BigDecimal lower;
    private BigDecimal upper;
    private Long count;
    private BigDecimal mg;
    private BigDecimal tar;
    private BigDecimal tbr;
    private BigDecimal tir;
    private BigDecimal lage;
    private BigDecimal sd;
    private BigDecimal cv;
    private BigDecimal mage;
    private BigDecimal modd;
    private List<BgEvent> tbrEvent;
    private List<BgEvent> tbrEventNight;
    private List<BgEvent> tarEvent;

    public DailyVO() {
    }

    public DailyVO(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<ReportPointVO> getData() {
        return data;
    }

    public void setData(List<ReportPointVO> data) {
        this.data = data;
    }

    public BigDecimal getLower() {
        return lower;
    }

    public void setLower(BigDecimal lower) {
        this.lower = lower;
    }

    public BigDecimal getUpper() {
        return upper;
    }

    public void setUpper(BigDecimal upper) {
        this.upper = upper;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public BigDecimal getMg() {
        return mg;
    }

    public void setMg(BigDecimal mg) {
        this.mg = mg;
    }

    public BigDecimal getTar() {
        return tar;
    }

    public void setTar(BigDecimal tar) {
        this.tar = tar;
    }

    public BigDecimal getTbr() {
        return tbr;
    }

    public void setTbr(BigDecimal tbr) {
        this.tbr = tbr;
    }

    public BigDecimal getTir() {
        return tir;
    }

    public void setTir(BigDecimal tir) {
        this.tir = tir;
    }

    public BigDecimal getLage() {
        return lage;
    }

    public void setLage(BigDecimal lage) {
        this.lage = lage;
    }

    public BigDecimal getSd() {
        return sd;
    }

    public void setSd(BigDecimal sd) {
        this.sd = sd;
    }

    public BigDecimal getCv() {
        return cv;
    }

    public void setCv(BigDecimal cv) {
        this.cv = cv;
    }

    public BigDecimal getMage() {
        return mage;
    }

    public void setMage(BigDecimal mage) {
        this.mage = mage;
    }

    public BigDecimal getModd() {
        return modd;
    }

    public void setModd(BigDecimal modd) {
        this.modd = modd;
    }

    public List<BgEvent> getTbrEvent() {
        return tbrEvent;
    }

    public void setTbrEvent(List<BgEvent> tbrEvent) {
        this.tbrEvent = tbrEvent;
    }

    public List<BgEvent> getTbrEventNight() {
        return tbrEventNight;
    }

    public void setTbrEventNight(List<BgEvent> tbrEventNight) {
        this.tbrEventNight = tbrEventNight;
    }

    public List<BgEvent> getTarEvent() {
        return tarEvent;
    }

    public void setTarEvent(List<BgEvent> tarEvent) {
        this.tarEvent = tarEvent;
    }
}
