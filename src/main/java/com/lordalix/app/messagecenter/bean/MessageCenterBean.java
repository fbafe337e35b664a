/*
 * Parses the message list reply and makes each message Parcelable, so it can be written to a
 * Parcel and passed between screens in Intent extras. Each DataBean can be built by Gson from
 * JSON, by its all-fields constructor, or rebuilt from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor must stay in step, field for field.
 */
package com.lordalix.app.messagecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of GET msg/message/{userid}/messages.
 */
public class MessageCenterBean {
    private boolean ok;
    private String msg;
    private int rows;
    /**
     * Null if the reply has no data array.
     */
    private List<DataBean> data;

    public int getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String id;
        private String user_id;
        private String created_at;
        private String updated_at;
        /**
         * type through type_6 are kept as plain ints; this class gives them no meaning of its own.
         */
        private int type;
        private int type_2;
        private int type_3;
        private int type_4;
        private int type_5;
        private int type_6;
        private String resource_id;
        /**
         * Parsed from the JSON boolean; inside a Parcel it travels as a single byte.
         */
        private boolean read;
        private int state;
        private String resource_id_2;
        private String value;
        private String value_2;
        private String resource_id_3;
        private String value_3;

        /**
         * Sets every field directly, in declaration order, so code can build a message without
         * JSON or a Parcel.
         */
        public DataBean(String id, String user_id, String created_at, String updated_at, int type, int type_2, int type_3, int type_4, int type_5, int type_6, String resource_id, boolean read, int state, String resource_id_2, String value, String value_2, String resource_id_3, String value_3) {
            this.id = id;
            this.user_id = user_id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.type = type;
            this.type_2 = type_2;
            this.type_3 = type_3;
            this.type_4 = type_4;
            this.type_5 = type_5;
            this.type_6 = type_6;
            this.resource_id = resource_id;
            this.read = read;
            this.state = state;
            this.resource_id_2 = resource_id_2;
            this.value = value;
            this.value_2 = value_2;
            this.resource_id_3 = resource_id_3;
            this.value_3 = value_3;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getType() {
            return type;
        }

        public int getType_2() {
            return type_2;
        }

        public int getType_3() {
            return type_3;
        }

        public int getType_4() {
            return type_4;
        }

        public int getType_5() {
            return type_5;
        }

        public int getType_6() {
            return type_6;
        }

        public String getResource_id() {
            return resource_id;
        }

        public boolean isRead() {
            return read;
        }

        public int getState() {
            return state;
        }

        public String getResource_id_2() {
            return resource_id_2;
        }

        public String getValue() {
            return value;
        }

        public String getValue_2() {
            return value_2;
        }

        public String getResource_id_3() {
            return resource_id_3;
        }

        public String getValue_3() {
            return value_3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order; the Parcel constructor reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(user_id);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            dest.writeInt(type);
            dest.writeInt(type_2);
            dest.writeInt(type_3);
            dest.writeInt(type_4);
            dest.writeInt(type_5);
            dest.writeInt(type_6);
            dest.writeString(resource_id);
            // true goes out as 1 and false as 0; the reader turns any non-zero byte back into
            // true.
            dest.writeByte(read ? (byte) 1 : (byte) 0);
            dest.writeInt(state);
            dest.writeString(resource_id_2);
            dest.writeString(value);
            dest.writeString(value_2);
            dest.writeString(resource_id_3);
            dest.writeString(value_3);
        }

        /**
         * Reads in exactly the order writeToParcel writes: 4 strings, 6 ints, a string, the read
         * byte, an int, then 5 strings. If the two orders ever differ, every later value lands on
         * the wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            user_id = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
            type = in.readInt();
            type_2 = in.readInt();
            type_3 = in.readInt();
            type_4 = in.readInt();
            type_5 = in.readInt();
            type_6 = in.readInt();
            resource_id = in.readString();
            read = in.readByte() != 0;
            state = in.readInt();
            resource_id_2 = in.readString();
            value = in.readString();
            value_2 = in.readString();
            resource_id_3 = in.readString();
            value_3 = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling, so it
         * must keep that name and type.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so all field reading lives in one place.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every element null.
                return new DataBean[size];
            }
        };
    }
}
