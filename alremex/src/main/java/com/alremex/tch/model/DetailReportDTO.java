/*
 * Holds one row of TCH_DETAIL_REPORT, pairing a display message parameter with a column name, each
 * bound by @Column and exposed through getters and setters.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;

@Table(name="TCH_DETAIL_REPORT")
public class DetailReportDTO {

	@Id
	@Column(name="D_ID")
	private Long id;
	
	@Column(name="D_DISPLAY_MSG_PARAM")
	private String displayMessageParameter;
	
	@Column(name="D_COLUMN_NAME")
	private String columnName;

	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	public String getDisplayMessageParameter() {
		return displayMessageParameter;
	}

	public void setDisplayMessageParameter(String displayMessageParameter) {
		this.displayMessageParameter = displayMessageParameter;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	
}
