/*
 * Getter/setter model for a video play-info response. It holds a request id, a VideoBase block
 * that describes the video, and a PlayInfoList that wraps a list of per-stream entries. The fields
 * carry no annotations, so any mapper that binds by field name needs keys spelled exactly like
 * these capitalised names. Nothing is validated or converted: each getter returns the stored
 * reference or value as is, and each setter overwrites it.
 */
package app.model2;

import java.util.List;

public class VideoPlayInfoModel {


  /**
   * This field is a wrapper object rather than a list; the entries sit one level deeper, under
   * PlayInfo.
   */
  private PlayInfoListBean PlayInfoList;
  private String RequestId;
  private VideoBaseBean VideoBase;

  /**
   * Returns the held wrapper itself, which may be null; callers must null-check both it and its
   * inner list before iterating.
   */
  public PlayInfoListBean getPlayInfoList() {
    return PlayInfoList;
  }

  public String getRequestId() {
    return RequestId;
  }

  public VideoBaseBean getVideoBase() {
    return VideoBase;
  }

  public void setPlayInfoList(PlayInfoListBean PlayInfoList) {
    this.PlayInfoList = PlayInfoList;
  }

  public void setRequestId(String RequestId) {
    this.RequestId = RequestId;
  }

  public void setVideoBase(VideoBaseBean VideoBase) {
    this.VideoBase = VideoBase;
  }

  /**
   * Exists only to hold the PlayInfo list, so reaching one stream takes
   * getPlayInfoList().getPlayInfo().get(i).
   */
  public static class PlayInfoListBean {
    private List<PlayInfoBean> PlayInfo;

    /**
     * Returns the stored list directly, so changes made through it show up in this object.
     */
    public List<PlayInfoBean> getPlayInfo() {
      return PlayInfo;
    }

    public void setPlayInfo(List<PlayInfoBean> PlayInfo) {
      this.PlayInfo = PlayInfo;
    }

    /**
     * One entry of the stream list, with one field for each response key.
     */
    public static class PlayInfoBean {

      private String StreamType;
      /**
       * Width, Height, Encrypt and Size are ints, so a missing key reads as 0 rather than null,
       * unlike the string fields.
       */
      private int Width;
      private int Height;
      private int Encrypt;
      private int Size;
      private String Status;
      /**
       * Fps, Duration and Bitrate are kept as text; callers must parse them before doing
       * arithmetic.
       */
      private String Fps;
      private String Duration;
      private String Bitrate;
      private String CreationTime;
      private String Specification;
      private String NarrowBandType;
      private String Definition;
      private String Format;
      private String JobId;
      private String ModificationTime;
      private String PlayURL;
      private String PreprocessStatus;

      public String getStreamType() {
        return StreamType;
      }

      public int getWidth() {
        return Width;
      }

      public int getHeight() {
        return Height;
      }

      public int getEncrypt() {
        return Encrypt;
      }

      public int getSize() {
        return Size;
      }

      public String getStatus() {
        return Status;
      }

      public String getFps() {
        return Fps;
      }

      public String getDuration() {
        return Duration;
      }

      public String getBitrate() {
        return Bitrate;
      }

      public String getCreationTime() {
        return CreationTime;
      }

      public String getSpecification() {
        return Specification;
      }

      public String getNarrowBandType() {
        return NarrowBandType;
      }

      public String getDefinition() {
        return Definition;
      }

      public String getFormat() {
        return Format;
      }

      public String getJobId() {
        return JobId;
      }

      public String getModificationTime() {
        return ModificationTime;
      }

      /**
       * Returns the URL text as stored, which is null when the value was never set.
       */
      public String getPlayURL() {
        return PlayURL;
      }

      public String getPreprocessStatus() {
        return PreprocessStatus;
      }

      /**
       * Setters assign without any check, so an instance can also be filled by hand instead of by
       * parsing.
       */
      public void setStreamType(String StreamType) {
        this.StreamType = StreamType;
      }

      public void setWidth(int Width) {
        this.Width = Width;
      }

      public void setHeight(int Height) {
        this.Height = Height;
      }

      public void setEncrypt(int Encrypt) {
        this.Encrypt = Encrypt;
      }

      public void setSize(int Size) {
        this.Size = Size;
      }

      public void setStatus(String Status) {
        this.Status = Status;
      }

      public void setFps(String Fps) {
        this.Fps = Fps;
      }

      public void setDuration(String Duration) {
        this.Duration = Duration;
      }

      public void setBitrate(String Bitrate) {
        this.Bitrate = Bitrate;
      }

      public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
      }

      public void setSpecification(String Specification) {
        this.Specification = Specification;
      }

      public void setNarrowBandType(String NarrowBandType) {
        this.NarrowBandType = NarrowBandType;
      }

      public void setDefinition(String Definition) {
        this.Definition = Definition;
      }

      public void setFormat(String Format) {
        this.Format = Format;
      }

      public void setJobId(String JobId) {
        this.JobId = JobId;
      }

      public void setModificationTime(String ModificationTime) {
        this.ModificationTime = ModificationTime;
      }

      public void setPlayURL(String PlayURL) {
        this.PlayURL = PlayURL;
      }

      public void setPreprocessStatus(String PreprocessStatus) {
        this.PreprocessStatus = PreprocessStatus;
      }
    }
  }

  /**
   * Describes the video as a whole, apart from its per-stream entries; every field here, Duration
   * included, is a string.
   */
  public static class VideoBaseBean {

    private String Status;
    private String Duration;
    private String MediaType;
    private String CoverURL;
    private String VideoId;
    private String TranscodeMode;
    private String Title;
    private String OutputType;
    private String CreationTime;

    public String getStatus() {
      return Status;
    }

    public String getDuration() {
      return Duration;
    }

    public String getMediaType() {
      return MediaType;
    }

    public String getCoverURL() {
      return CoverURL;
    }

    public String getVideoId() {
      return VideoId;
    }

    public String getTranscodeMode() {
      return TranscodeMode;
    }

    public String getTitle() {
      return Title;
    }

    public String getOutputType() {
      return OutputType;
    }

    public String getCreationTime() {
      return CreationTime;
    }

    public void setStatus(String Status) {
      this.Status = Status;
    }

    public void setDuration(String Duration) {
      this.Duration = Duration;
    }

    public void setMediaType(String MediaType) {
      this.MediaType = MediaType;
    }

    public void setCoverURL(String CoverURL) {
      this.CoverURL = CoverURL;
    }

    public void setVideoId(String VideoId) {
      this.VideoId = VideoId;
    }

    public void setTranscodeMode(String TranscodeMode) {
      this.TranscodeMode = TranscodeMode;
    }

    public void setTitle(String Title) {
      this.Title = Title;
    }

    public void setOutputType(String OutputType) {
      this.OutputType = OutputType;
    }

    public void setCreationTime(String CreationTime) {
      this.CreationTime = CreationTime;
    }
  }
}
