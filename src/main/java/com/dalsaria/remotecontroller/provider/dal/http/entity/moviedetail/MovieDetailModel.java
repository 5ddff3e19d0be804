package com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import java.util.List;

/**
 * Film detail of /ykqapi/asset/film_detail: the film, its actors, episodes and topics.
 */
public class MovieDetailModel implements java.io.Serializable {
    private SearchResultModel.SearchItemModel detail;
    private List<Actor> actors;
    private EpisodeList episode;
    private List<Subject> subject;

    public SearchResultModel.SearchItemModel getDetail() {
        return detail;
    }

    public List<Actor> getActors() {
        return actors;
    }

    public EpisodeList getEpisode() {
        return episode;
    }

    public List<Subject> getSubject() {
        return subject;
    }

    public static class Actor implements java.io.Serializable {
        private Integer actorId;
        private String title;
        private String pic;
        private JumpConfig jumpConfig;

        public Integer getActorId() {
            return actorId;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }
    }

    public static class EpisodeList implements java.io.Serializable {
        private List<Episode> items;

        public List<Episode> getItems() {
            return items;
        }
    }

    public static class Episode implements java.io.Serializable {
        private int epNum;
        private int tag;
        private JumpConfig jumpConfig;

        public int getEpNum() {
            return epNum;
        }

        public int getTag() {
            return tag;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }
    }

    public static class Subject implements java.io.Serializable {
        private String title;
        private JumpConfig jumpConfig;

        public String getTitle() {
            return title;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }
    }
}
