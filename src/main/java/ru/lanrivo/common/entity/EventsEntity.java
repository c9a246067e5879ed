/*
 * Parcelable page of event records: page counters plus a list of RecordsDTO items, where
 * RecordsDTO is itself Parcelable, so the whole page flattens in one pass. Writing puts two ints
 * first, then the typed list, then the remaining ints; the list step runs each record's
 * writeToParcel. Reading mirrors this through CREATOR, the Parcel constructor,
 * createTypedArrayList and RecordsDTO.CREATOR. Both classes depend on the read and write orders
 * matching field for field. The only constructor of each class takes a Parcel.
 */
package ru.lanrivo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EventsEntity implements Parcelable {

    /**
     * The paging counters are stored as given; nothing here checks that currentPage falls within
     * totalPage or that records holds at most pageSize items.
     */
    private int currentPage;
    private int pageSize;
    private List<RecordsDTO> records;
    private int total;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the held list itself, so changes made through it are seen by this entity.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list show up here; null
     * is accepted.
     */
    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes: currentPage, pageSize, the record list, total,
     * totalPage. For example, a page written as 2, 10, three records, 25, 3 comes back with three
     * records and totalPage 3; reading the ints in another order would swap values without any
     * error.
     */
    public EventsEntity(Parcel in) {
        currentPage = in.readInt();
        pageSize = in.readInt();
        // createTypedArrayList reads the count that writeTypedList wrote and builds each element
        // through RecordsDTO.CREATOR; a null list, written as a negative count, comes back null,
        // and an empty list comes back empty.
        records = in.createTypedArrayList(RecordsDTO.CREATOR);
        total = in.readInt();
        totalPage = in.readInt();
    }

    /**
     * Parcel rebuilds EventsEntity through this public static CREATOR field, which the Parcelable
     * contract requires.
     */
    public static final Parcelable.Creator<EventsEntity> CREATOR = new Parcelable.Creator<EventsEntity>() {
        @Override
        public EventsEntity createFromParcel(Parcel in) {
            return new EventsEntity(in);
        }

        @Override
        public EventsEntity[] newArray(int size) {
            return new EventsEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format; any new field must go in at the same
        // position in both this method and the Parcel constructor.
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        // writeTypedList writes the list size and then each record through its own writeToParcel;
        // a null list is written as -1.
        dest.writeTypedList(records);
        dest.writeInt(total);
        dest.writeInt(totalPage);
    }

    /**
     * One event record of twenty-one fields, fifteen strings and six ints, flattened one after
     * another with no length or version header.
     */
    public static class RecordsDTO implements Parcelable {

        /**
         * The fields are declared in the same order they are written to and read from the parcel,
         * so the declarations double as a map of the wire layout.
         */
        private String contentImage;
        private String contentVideo;
        private String createBy;
        private String createTime;
        private String endTime;
        private String eventPoint;
        private String id;
        private String image;
        private String introduction;
        private String link;
        private int operateProject;
        private int operateTarget;
        private int orderNum;
        private int projectPublishStatus;
        private String projectPublishTime;
        private String publishTime;
        private String source;
        private String startTime;
        private String title;
        private int operateProjectType;
        private int contentType;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors writeToParcel field for field: ten strings, four ints, five strings, then two
         * ints. Dropping one read makes every later field take its neighbour's value; for example,
         * skipping the startTime read would put the startTime text into title.
         */
        public RecordsDTO(Parcel in) {
            contentImage = in.readString();
            contentVideo = in.readString();
            createBy = in.readString();
            createTime = in.readString();
            endTime = in.readString();
            eventPoint = in.readString();
            id = in.readString();
            image = in.readString();
            introduction = in.readString();
            link = in.readString();
            operateProject = in.readInt();
            operateTarget = in.readInt();
            orderNum = in.readInt();
            projectPublishStatus = in.readInt();
            projectPublishTime = in.readString();
            publishTime = in.readString();
            source = in.readString();
            startTime = in.readString();
            title = in.readString();
            operateProjectType = in.readInt();
            contentType = in.readInt();
        }

        /**
         * Parcel calls this, directly or through the outer createTypedArrayList, to rebuild each
         * record.
         */
        public static final Parcelable.Creator<RecordsDTO> CREATOR = new Parcelable.Creator<RecordsDTO>() {
            @Override
            public RecordsDTO createFromParcel(Parcel in) {
                return new RecordsDTO(in);
            }

            @Override
            public RecordsDTO[] newArray(int size) {
                return new RecordsDTO[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings are allowed and read back as null; the int fields have no null state,
            // so each one always carries a number.
            dest.writeString(contentImage);
            dest.writeString(contentVideo);
            dest.writeString(createBy);
            dest.writeString(createTime);
            dest.writeString(endTime);
            dest.writeString(eventPoint);
            dest.writeString(id);
            dest.writeString(image);
            dest.writeString(introduction);
            dest.writeString(link);
            dest.writeInt(operateProject);
            dest.writeInt(operateTarget);
            dest.writeInt(orderNum);
            dest.writeInt(projectPublishStatus);
            dest.writeString(projectPublishTime);
            dest.writeString(publishTime);
            dest.writeString(source);
            dest.writeString(startTime);
            dest.writeString(title);
            dest.writeInt(operateProjectType);
            dest.writeInt(contentType);
        }

        public String getContentImage() {
            return contentImage;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContentVideo() {
            return contentVideo;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEventPoint() {
            return eventPoint;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLink() {
            return link;
        }

        public int getOperateProject() {
            return operateProject;
        }

        public int getOperateProjectType() {
            return operateProjectType;
        }

        public int getOperateTarget() {
            return operateTarget;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getProjectPublishStatus() {
            return projectPublishStatus;
        }

        public String getProjectPublishTime() {
            return projectPublishTime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getSource() {
            return source;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setContentImage(String contentImage) {
            this.contentImage = contentImage;
        }

        /**
         * contentType and operateProjectType are plain ints; nothing here limits them to a set of
         * allowed codes.
         */
        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setContentVideo(String contentVideo) {
            this.contentVideo = contentVideo;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEventPoint(String eventPoint) {
            this.eventPoint = eventPoint;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setOperateProject(int operateProject) {
            this.operateProject = operateProject;
        }

        public void setOperateProjectType(int operateProjectType) {
            this.operateProjectType = operateProjectType;
        }

        public void setOperateTarget(int operateTarget) {
            this.operateTarget = operateTarget;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setProjectPublishStatus(int projectPublishStatus) {
            this.projectPublishStatus = projectPublishStatus;
        }

        public void setProjectPublishTime(String projectPublishTime) {
            this.projectPublishTime = projectPublishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
