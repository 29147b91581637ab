/*
 * Holds one level number and score, built directly or from a JSON object with levelPlaying and
 * score keys, and writes them out wrapped in a dataScore array.
 */
package com.taldeno.slabbuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class DataScore {
    
    public int levelPlaying;
    public long score;

    public DataScore(int levelPlaying, long score) {
        this.levelPlaying = levelPlaying;
        this.score = score;
    }

    /**
     * If a key is missing or mistyped, the exception is printed and unread fields stay 0.
     */
    public DataScore(JSONObject object) {
        try {
            this.levelPlaying = object.getInt("levelPlaying");
            this.score = object.getLong("score");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject generateJSONObject() {

        JSONObject json = null;
        // E.g. level 2, score 15 gives {"dataScore":[{"levelPlaying":2,"score":15}]}, a shape the
        // JSONObject constructor above cannot read directly.
        String str = "{\"dataScore\":[{\"levelPlaying\":" + this.levelPlaying + ",\"score\":" + this.score + "}]}";


        try {
            json = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;

    }

    public String generateJSONString() {

        return "{\"dataScore\":[{\"levelPlaying\":" + this.levelPlaying + ",\"score\":" + this.score + "}]}";

    }

    public int getLevelPlaying() {
        return levelPlaying;
    }

    public long getScore() {
        return score;
    }
}
