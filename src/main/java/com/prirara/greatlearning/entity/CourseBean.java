/*
 * Describes one course lesson with counters, media info and tags, extends BaseSelectBean, and
 * implements Parcelable so it can move between Android components. Getters and setters return and
 * store fields unchanged, with no null defaults. writeToParcel and the Parcel constructor must
 * list fields in the same order and with matching types, because a Parcel is read by position with
 * no field names. A swapped pair shifts every later value.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.lib_commom.entity.BaseSelectBean;

import java.util.List;

/**
 * Parceling covers only the fields declared in this class; nothing is written or read here for the
 * BaseSelectBean part.
 */
public class CourseBean extends BaseSelectBean implements Parcelable {

    public int lesson_id;
    public int course_id;
    public String name;
    public int serial_num;
    public int real_play_num;
    /**
     * real_play_num and dummy_play_num are separate counters; no method here sums or compares
     * them.
     */
    public int dummy_play_num;
    public int fav_num;
    public int comments_num;
    /**
     * An int kept beside duration_text, which is a separate string; neither is computed from the
     * other in this class.
     */
    public int duration;
    public String image;
    public String resource;
    public int likes_number;
    public int forward_num;
    public String course_labels;
    public String add_time;
    public String update_time;
    public int update_num;
    public int section_num;
    /**
     * course_type is a String while media_type and page_type are ints, so the parcel uses
     * writeString for the first and writeInt for the other two.
     */
    public String course_type;
    public int media_type;
    public int page_type;
    public String page_name;
    public String duration_text;
    public String domain;
    public String path;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so the list read back
     * is a new ArrayList, not the instance that was written.
     */
    public List<String> tag_list;

    public String getAdd_time() {
        return add_time;
    }

    public int getComments_num() {
        return comments_num;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_labels() {
        return course_labels;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getDomain() {
        return domain;
    }

    public int getDummy_play_num() {
        return dummy_play_num;
    }

    public int getDuration() {
        return duration;
    }

    public String getDuration_text() {
        return duration_text;
    }

    public int getFav_num() {
        return fav_num;
    }

    public int getForward_num() {
        return forward_num;
    }

    public String getImage() {
        return image;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public int getLikes_number() {
        return likes_number;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getName() {
        return name;
    }

    public String getPage_name() {
        return page_name;
    }

    public int getPage_type() {
        return page_type;
    }

    public String getPath() {
        return path;
    }

    public int getReal_play_num() {
        return real_play_num;
    }

    public String getResource() {
        return resource;
    }

    public int getSection_num() {
        return section_num;
    }

    public int getSerial_num() {
        return serial_num;
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public int getUpdate_num() {
        return update_num;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCourse_labels(String course_labels) {
        this.course_labels = course_labels;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDummy_play_num(int dummy_play_num) {
        this.dummy_play_num = dummy_play_num;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public void setFav_num(int fav_num) {
        this.fav_num = fav_num;
    }

    public void setForward_num(int forward_num) {
        this.forward_num = forward_num;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLikes_number(int likes_number) {
        this.likes_number = likes_number;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReal_play_num(int real_play_num) {
        this.real_play_num = real_play_num;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSection_num(int section_num) {
        this.section_num = section_num;
    }

    public void setSerial_num(int serial_num) {
        this.serial_num = serial_num;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }

    public void setUpdate_num(int update_num) {
        this.update_num = update_num;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove Java's implicit
     * no-argument constructor.
     */
    public CourseBean() {

    }


    /**
     * The int argument holds Parcelable write flags; nothing here depends on it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format: lesson_id, course_id and name, then six int counts from
        // serial_num to duration, then strings and ints as listed, ending with tag_list. The
        // constructor below reads the same sequence.
        parcel.writeInt(lesson_id);
        parcel.writeInt(course_id);
        parcel.writeString(name);

        parcel.writeInt(serial_num);
        parcel.writeInt(real_play_num);
        parcel.writeInt(dummy_play_num);
        parcel.writeInt(fav_num);
        parcel.writeInt(comments_num);
        parcel.writeInt(duration);

        parcel.writeString(image);
        parcel.writeString(resource);
        parcel.writeInt(likes_number);
        parcel.writeInt(forward_num);
        parcel.writeString(course_labels);
        parcel.writeString(add_time);
        parcel.writeString(update_time);
        parcel.writeInt(update_num);
        parcel.writeInt(section_num);
        parcel.writeString(course_type);
        parcel.writeInt(media_type);
        // page_name is written before page_type, the reverse of their field order. The constructor
        // reads them in this same reversed order, and both sides must keep it.
        parcel.writeString(page_name);
        parcel.writeInt(page_type);

        parcel.writeString(duration_text);
        parcel.writeString(domain);
        parcel.writeString(path);

        parcel.writeStringList(tag_list);
    }

    /**
     * Reads by position, so each call must mirror writeToParcel. A readInt where a writeString was
     * made would misread that value and every field after it.
     */
    public CourseBean(Parcel parcel) {
        lesson_id = parcel.readInt();
        course_id = parcel.readInt();
        name = parcel.readString();

        serial_num = parcel.readInt();
        real_play_num = parcel.readInt();
        dummy_play_num = parcel.readInt();
        fav_num = parcel.readInt();
        comments_num = parcel.readInt();
        duration = parcel.readInt();

        image = parcel.readString();
        resource = parcel.readString();
        likes_number = parcel.readInt();
        forward_num = parcel.readInt();
        course_labels = parcel.readString();
        add_time = parcel.readString();
        update_time = parcel.readString();

        update_num = parcel.readInt();
        section_num = parcel.readInt();
        course_type = parcel.readString();
        media_type = parcel.readInt();
        page_name = parcel.readString();
        page_type = parcel.readInt();


        duration_text = parcel.readString();
        domain = parcel.readString();
        path = parcel.readString();
        // Returns null when writeStringList was given null; otherwise returns a fresh ArrayList
        // holding the written strings.
        tag_list = parcel.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, for example when
     * unpacking an Intent extra, so it must stay public static final.
     */
    public static final Parcelable.Creator<CourseBean> CREATOR = new Parcelable.Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel parcel) {
            return new CourseBean(parcel);
        }

        @Override
        public CourseBean[] newArray(int i) {
            // Returns an array of nulls of the given length, as the Creator contract requires.
            return new CourseBean[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }
}
