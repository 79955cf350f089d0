/*
 * Describes one quiz as a serializable record: id, completion flag, level, duration and the name
 * of a CSV file. The constructor sets every value; every field except id also has a setter, so id
 * stays fixed after construction.
 */
package com.zalneno.android.teere.model.quizz;

import java.io.Serializable;

public class QuizzItem implements Serializable{
	private static final long serialVersionUID = 5465178048165856163L;
	private boolean completed;
	private int id, level, duration;
	private String csvFile;
	
	public QuizzItem(int _id, boolean _completed, int _level, int _duration, String _csvFile) {
		this.id = _id;
		this.completed = _completed;
		this.level = _level;
		this.duration = _duration;
		this.csvFile = _csvFile;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getCsvFile() {
		return csvFile;
	}

	public void setCsvFile(String csvFile) {
		this.csvFile = csvFile;
	}

	public int getId() {
		return id;
	}
	
	@Override
	public String toString() {
		// Builds the text form: id 3 with completed true gives "quizz --- id: 3 - state : true".
		String state = "false";
		if(completed){
			state = "true";
		}
		return "quizz --- id: " + id + " - state : " + state;
	}

}
