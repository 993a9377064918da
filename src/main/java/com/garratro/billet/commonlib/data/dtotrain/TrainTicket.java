/*
 * Holds one train ticket as public fields with no logic; Params repeats distance, duration and
 * cost as strings next to the numeric top-level fields, and adds a qr string.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TrainTicket {

    public String id;
    public int act_status;
    public Train train;
    public TrainPerson person;
    public int duration;
    public int distance;
    public Station from;
    public Station to;
    public List<Station> route;
    public Coach coach;
    public Place seat;
    public String timeStart;
    public String createdDate;
    public String timeFinish;
    public Double amount;
    public Params params;


    @Keep
    public static class Params {
        public String distance;
        public String duration;
        public String cost;
        public String qr;
    }
}
