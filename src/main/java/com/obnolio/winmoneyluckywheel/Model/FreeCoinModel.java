package com.obnolio.winmoneyluckywheel.Model;

/**
 * One offer of the offers list: its name (id), its value, its availability text, and the reward
 * type and price posted when it is collected.
 */
public class FreeCoinModel {
    private String id;
    private String freecoin;
    private String freecointext;
    private String offer_type;
    private String offer_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFreecoin() {
        return freecoin;
    }

    public void setFreecoin(String freecoin) {
        this.freecoin = freecoin;
    }

    public String getFreecointext() {
        return freecointext;
    }

    public void setFreecointext(String freecointext) {
        this.freecointext = freecointext;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }
}
