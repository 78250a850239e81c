package app.model;

/**
 * One stored intruder photo: its file, when it was taken and where.
 */
public class CapturedSelfie {
    public int documentId;
    public String filePath;
    /**
     * Date, time and coordinates are kept as text, each in its own field.
     */
    public String date;
    public String time;
    public String lat;
    public String lng;
}
