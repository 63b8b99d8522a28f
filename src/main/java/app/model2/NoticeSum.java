/*
 * Holds unread notice counters mapped from JSON and turns four of them into tab entries.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class NoticeSum {
    @SerializedName("notice_count_friendapply")
    public int countApply;
    @SerializedName("notice_count_relation")
    public int countFans;
    @SerializedName("notice_count_brother")
    public int countBrother;
    @SerializedName("notice_count_good")
    public int countLike;
    @SerializedName("notice_count_comment")
    public int countComment;
    @SerializedName("notice_count_all")
    public int countAll;

    @SerializedName("count_focus")
    public int count_focus;

    @SerializedName("task_score_average")
    public int task_score_average;
    public int private_news = 0;
    List<NewsNav> list;

    /**
     * Built once and cached; it writes counts into the shared NewsNav constants, so another
     * NoticeSum's list sees them too, and later counter changes are not reflected.
     */
    public List<NewsNav> list() {
        if (list == null) {
            NewsNav.LIKE.count(countLike);
            NewsNav.COMMENT.count(countComment);
            NewsNav.FANS.count(countFans);
            NewsNav.BROTHER.count(countBrother);
            list = Arrays.asList(NewsNav.FANS, NewsNav.LIKE, NewsNav.COMMENT, NewsNav.BROTHER);
        }
        return list;
    }

    public int newsAll(){
        // private_news is not included; for example count_focus 3 and countAll 5 give 8.
        return count_focus + countAll;
    }
}
