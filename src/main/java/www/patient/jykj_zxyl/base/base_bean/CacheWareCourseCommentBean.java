/*
 * Caches a page of course comments: the total comment count, the page index reached and the list
 * of comment entries, with plain accessors and Serializable.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:缓存的网课评论bean
 */

public class CacheWareCourseCommentBean implements Serializable {
    private int commentCount;

    /**
     * pageIndex is an int that reads 0 until set, and the class does not tie it to the size of
     * list.
     */
    private int pageIndex;

    private List<CommentListBean2.WareCourseCommentListBean>  list;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentListBean2.WareCourseCommentListBean> getList() {
        return list;
    }

    public void setList(List<CommentListBean2.WareCourseCommentListBean> list) {
        this.list = list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
