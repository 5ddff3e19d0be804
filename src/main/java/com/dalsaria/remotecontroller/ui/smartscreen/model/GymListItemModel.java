package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.util.List;

/**
 * One tile of a sport row; rank tiles carry their table in extra.
 */
public class GymListItemModel extends BaseModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return pType;
    }

    private String title;
    private String pic;
    private String summary;
    private int pType;
    private int innerType;
    private Extra extra;
    private JumpConfig jumpConfig;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getpType() {
        return pType;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }

    public int getInnerType() {
        return innerType;
    }

    public void setInnerType(int innerType) {
        this.innerType = innerType;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public static class Extra implements Serializable {
        private int tagType;
        private List<Rank> list;

        public int getTagType() {
            return tagType;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }

        public List<Rank> getList() {
            return list;
        }

        public void setList(List<Rank> list) {
            this.list = list;
        }
    }

    public static class Rank implements Serializable {
        private String title;
        private String record;
        private String score;
        private String count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
