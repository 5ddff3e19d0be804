package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;
import java.util.List;

/**
 * One film of the ranking.
 */
public class RankMovieModel implements Serializable {
    private String title;
    private String img;
    private List<String> bg;
    private String score;
    private Info infoCat;
    private Info infoPerson;
    private List<ScoreGraph> scoreGraphs;
    private JumpConfig jumpConfig;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getBg() {
        return bg;
    }

    public void setBg(List<String> bg) {
        this.bg = bg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Info getInfoCat() {
        return infoCat;
    }

    public void setInfoCat(Info infoCat) {
        this.infoCat = infoCat;
    }

    public Info getInfoPerson() {
        return infoPerson;
    }

    public void setInfoPerson(Info infoPerson) {
        this.infoPerson = infoPerson;
    }

    public List<ScoreGraph> getScoreGraphs() {
        return scoreGraphs;
    }

    public void setScoreGraphs(List<ScoreGraph> scoreGraphs) {
        this.scoreGraphs = scoreGraphs;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public static class Info implements Serializable {
        private String des;
        private String color;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    public static class ScoreGraph implements Serializable {
        private String percentage;

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }
}
