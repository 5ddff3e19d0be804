package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;
import java.util.List;

/**
 * The top row of a movie detail page.
 */
public class SameControllerMovieDetailModel implements Serializable {
    private int id;
    private String title;
    private String desc;
    private float score;
    private int hot;
    private int isCollect;
    private String infoCat;
    private List<HotDes> hotDes;
    private Sell sell;
    private List<ActorsBean> actors;
    private List<SubjectBean> subject;
    private List<AppPlayerBean> players;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getInfoCat() {
        return infoCat;
    }

    public void setInfoCat(String infoCat) {
        this.infoCat = infoCat;
    }

    public List<HotDes> getHotDes() {
        return hotDes;
    }

    public void setHotDes(List<HotDes> hotDes) {
        this.hotDes = hotDes;
    }

    public Sell getSell() {
        return sell;
    }

    public void setSell(Sell sell) {
        this.sell = sell;
    }

    public List<ActorsBean> getActors() {
        return actors;
    }

    public void setActors(List<ActorsBean> actors) {
        this.actors = actors;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    public List<AppPlayerBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<AppPlayerBean> players) {
        this.players = players;
    }

    public static class HotDes implements Serializable {
        private String des;
        private String color;
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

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

    public static class Sell implements Serializable {
        private String pic;
        private JumpConfig jumpConfig;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(JumpConfig jumpConfig) {
            this.jumpConfig = jumpConfig;
        }
    }

    public static class ActorsBean implements Serializable {
        private String title;
        private JumpConfig jumpConfig;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(JumpConfig jumpConfig) {
            this.jumpConfig = jumpConfig;
        }
    }

    public static class SubjectBean implements Serializable {
        private String title;
        private String icon;
        private JumpConfig jumpConfig;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(JumpConfig jumpConfig) {
            this.jumpConfig = jumpConfig;
        }
    }

    public static class AppPlayerBean implements Serializable {
        private String title;
        private Info info;
        private JumpConfig jumpConfig;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(JumpConfig jumpConfig) {
            this.jumpConfig = jumpConfig;
        }

        public static class Info implements Serializable {
            private String appico;

            public String getAppico() {
                return appico;
            }

            public void setAppico(String appico) {
                this.appico = appico;
            }
        }
    }
}
