/*
 * Holds a page of audio comments as Gson reads it: ok, rows and the list. Each DataBean is also
 * Parcelable, so a comment can be put in an Intent or a Bundle. writeToParcel and the Parcel
 * constructor must stay in step.
 */
package com.lordalix.app.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of GET comment/comments/audio/{audioid}.
 */
public class CommentListBean {
    private boolean ok;
    private String msg;
    private int rows;
    /**
     * null when the reply has no data array; callers need to check before iterating.
     */
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String id;
        private String audio_id;
        private String user_id;
        private String name;
        private String pic;
        private String description;
        private String created_at;
        private String updated_at;
        /**
         * Parsed from JSON true or false and sent across a Parcel as one byte.
         */
        private boolean enable;

        /**
         * Used by Gson when parsing, separate from the Parcel constructor.
         */
        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public String getAudio_id() {
            return audio_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getDescription() {
            return description;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public boolean isEnable() {
            return enable;
        }

        @Override
        public int describeContents() {
            // 0 because the bean holds no file descriptors.
            return 0;
        }

        /**
         * Writes the fields in declaration order; the Parcel constructor reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null, so fields missing from the reply come back as null
            // after a round trip.
            dest.writeString(id);
            dest.writeString(audio_id);
            dest.writeString(user_id);
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeString(description);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            // The boolean is written as the byte 1 or 0 because this write has no boolean form.
            dest.writeByte(enable ? (byte) 1 : (byte) 0);
        }

        /**
         * Protected, so outside this class hierarchy only CREATOR builds a DataBean from a Parcel.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            audio_id = in.readString();
            user_id = in.readString();
            name = in.readString();
            pic = in.readString();
            description = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
            // Any non-zero byte reads as true.
            enable = in.readByte() != 0;
        }

        /**
         * Android finds this field by reflection when reading the Parcel, so it must stay public,
         * static, final and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls, which the Parcel code then fills.
                return new DataBean[size];
            }
        };
    }
}
