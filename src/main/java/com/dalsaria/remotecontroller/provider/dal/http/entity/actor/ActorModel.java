package com.dalsaria.remotecontroller.provider.dal.http.entity.actor;

import java.util.List;

/**
 * Actor page data of /ykqapi/asset/actor_detail: the actor and groups of the films they play in.
 */
public class ActorModel implements java.io.Serializable {
    private Actor actor;
    private List<MovieModel> other;

    public Actor getActor() {
        return actor;
    }

    public List<MovieModel> getOther() {
        return other;
    }

    public static class Actor implements java.io.Serializable {
        private String pic;
        private String name;
        private String birthday;
        private String occupation;
        private String des;
        private String detail;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getDes() {
            return des;
        }

        public String getDetail() {
            return detail;
        }
    }

    public static class MovieModel implements java.io.Serializable {
        private String pic;
        private String title;
        private String film_id;
        private List<MovieModel> items;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getFilm_id() {
            return film_id;
        }

        public List<MovieModel> getItems() {
            return items;
        }
    }
}
