/*
 * Holds a list of tag entries, each an integer id paired with a name, as a plain getter-and-setter
 * data holder. toString prints the nested list, so each entry's own toString appears in the
 * output.
 */
package com.orange.songuo.video.bean;

import java.util.List;

public class TageBean {

    private List<TagsObjBean> tagsObj;

    @Override
    public String toString() {
        return "TageBean{" +
                "tagsObj=" + tagsObj +
                '}';
    }

    public List<TagsObjBean> getTagsObj() {
        return tagsObj;
    }

    public void setTagsObj(List<TagsObjBean> tagsObj) {
        this.tagsObj = tagsObj;
    }

    /**
     * One tag entry. Its id defaults to 0 and its name to null until the setters run.
     */
    public static class TagsObjBean {
        private int tagId;
        private String tagName;


        @Override
        public String toString() {
            return "TagsObjBean{" +
                    "tagId=" + tagId +
                    ", tagName='" + tagName + '\'' +
                    '}';
        }


        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
