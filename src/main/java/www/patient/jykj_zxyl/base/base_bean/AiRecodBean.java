/*
 * Holds a top-level record with a title, type, result and an isSecond counter, plus a list of
 * nested RemindDTO entries, each carrying its own text fields, status, play flag and counters.
 * Both classes are Serializable plain beans with no logic beyond field access.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

public class AiRecodBean implements Serializable{
	/**
	 * Set to 0 explicitly, the same value the int default would give.
	 */
	private int isSecond=0;
	/**
	 * setRemind stores the caller's list and getRemind returns that same reference, so changes
	 * made through either are visible to both. Java serialization of the bean succeeds only if the
	 * list's runtime class and its elements are Serializable; a null list serializes as null.
	 */
	private List<RemindDTO> remind;
	private String result;
	private String title;
	private String type;

	public int getIsSecond() {
		return isSecond;
	}

	public List<RemindDTO> getRemind() {
		return remind;
	}

	public String getResult() {
		return result;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setIsSecond(int isSecond) {
		this.isSecond = isSecond;
	}

	public void setRemind(List<RemindDTO> remind) {
		this.remind = remind;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Static nested, so an entry holds no reference to an outer AiRecodBean and can be created on
	 * its own; its isSecond, result, title and type are separate from the outer fields of the same
	 * names.
	 */
	public static class RemindDTO implements Serializable{
		private String answerContent;
		private String ask;
		private String enquire;
		private boolean play;
		private String reply;
		private int status;
		private String tag;
		private String title;
		private String type;
		/**
		 * playCount starts at 0 and result at the string "0", so a fresh entry returns "0" from
		 * getResult, while the outer bean's getResult returns null until it is set.
		 */
		private int playCount=0;
		private String result="0";
		private int isSecond = 0;

		public String getAnswerContent() {
			return answerContent;
		}

		public String getAsk() {
			return ask;
		}

		public String getEnquire() {
			return enquire;
		}


		public int getIsSecond() {
			return isSecond;
		}

		public int getPlayCount() {
			return playCount;
		}

		public String getReply() {
			return reply;
		}

		public String getResult() {
			return result;
		}

		public int getStatus() {
			return status;
		}

		public String getTag() {
			return tag;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public boolean isPlay() {
			return play;
		}

		public void setAnswerContent(String answerContent) {
			this.answerContent = answerContent;
		}

		public void setAsk(String ask) {
			this.ask = ask;
		}


		public void setEnquire(String enquire) {
			this.enquire = enquire;
		}


		public void setIsSecond(int isSecond) {
			this.isSecond = isSecond;
		}

		public void setPlay(boolean play) {
			this.play = play;
		}

		public void setPlayCount(int playCount) {
			this.playCount = playCount;
		}

		public void setReply(String reply) {
			this.reply = reply;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
