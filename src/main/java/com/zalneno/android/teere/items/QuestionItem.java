package com.zalneno.android.teere.items;

/**
 * A quiz question with its three answers; rightAnswer is the number (1 to 3) of the right one.
 */
public class QuestionItem {
	private String value;
	private String response1;
	private String response2;
	private String response3;
	private int rightAnswer;

	public QuestionItem(String value, String response1, String response2, String response3, int rightAnswer) {
		this.value = value;
		this.response1 = response1;
		this.response2 = response2;
		this.response3 = response3;
		this.rightAnswer = rightAnswer;
	}

	public String getValue() {
		return value;
	}

	public String getResponse1() {
		return response1;
	}

	public String getResponse2() {
		return response2;
	}

	public String getResponse3() {
		return response3;
	}

	public int getRightAnswer() {
		return rightAnswer;
	}
}
