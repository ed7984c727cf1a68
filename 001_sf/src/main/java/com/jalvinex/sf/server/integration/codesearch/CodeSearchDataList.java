/*
 * Typed list of code search result rows built on CustomDataList. It converts between the integer
 * column ids of CodeSearchDataRow and their names, and builds rows from positional column arrays.
 * addRow pairs each value in the array with the column id at the same position in the list's
 * available columns, sets the matching field and appends the row.
 */
package com.jalvinex.sf.server.integration.codesearch;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;
import java.util.List;

public class CodeSearchDataList<E extends CodeSearchDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
	
	
	private static final long serialVersionUID = -3588505132909036353L;

	/**
	 * Delegates to getColumnNameById; an unknown id gives an empty string rather than the declared
	 * exception.
	 */
	protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return getColumnNameById(columnId);
    }

    /**
     * Delegates to getColumnIdByName; an unknown name gives -1 rather than the declared exception.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return getColumnIdByName(columnName);
    }

    /**
     * Fills a new empty CodeSearchDataRow.
     */
    public E addRow(Object[] columnData) {
    	return addRow(columnData, new CodeSearchDataRow());    	
    }
    
	/**
	 * columnData must follow the order of getAvailableColumns and be at least as long; a shorter
	 * array throws ArrayIndexOutOfBoundsException. For example, with available columns {FILENAME,
	 * PROJECTNAME} and data {"A.java", "core"}, the row gets fileName "A.java" and projectName
	 * "core". A value of the wrong type throws ClassCastException at its cast.
	 */
	public E addRow(Object[] columnData, CodeSearchDataRow dataRow) {
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
            case CodeSearchDataRow.PROJECTNAME:
            	dataRow.setProjectName((String) columnData[i]);
                break;
            case CodeSearchDataRow.FILENAME:
            	dataRow.setFileName((String) columnData[i]);
                break;
            case CodeSearchDataRow.SNIPPET:
            	dataRow.setSnippet((List<String>) columnData[i]);
                break;
            case CodeSearchDataRow.PROJECTPATH:
            	dataRow.setProjectPath((String) columnData[i]);
                break;
            case CodeSearchDataRow.REPOSITORYPATH:
                dataRow.setRepositoryPath((String) columnData[i]);
                break;
            case CodeSearchDataRow.FILELOCATION:
                dataRow.setFileLocations((List) columnData[i]);
                break;
            case CodeSearchDataRow.SCMADAPTERNAME:
                dataRow.setScmAdapterName((String) columnData[i]);
                break;
            // HREF, REPOSITORYNAME and any other id are skipped, so this method never sets those
            // two fields.
            default:
            	break;
        }
    }
    // The row is appended even when no column matched.
    add(dataRow);
    // Because of erasure, this cast performs no check here. If E is a subclass, pass an instance
    // of it through this two-argument form, or the caller's own assignment fails.
    return (E) dataRow;
	}
    
    public Class<?> getRowClass() {
        return CodeSearchDataRow.class;
    }

    /**
     * Must mirror getColumnIdByName and the *_COLUMNNAME constants of CodeSearchDataRow, so that
     * id to name to id comes back to the same id.
     */
    private String getColumnNameById(int id) {
        if (id ==  CodeSearchDataRow.PROJECTNAME)
            return "ProjectName";
        else if (id ==  CodeSearchDataRow.FILENAME)
            return "FileName";
        else if (id ==  CodeSearchDataRow.SNIPPET)
        	return "Snippet";
        else if (id ==  CodeSearchDataRow.PROJECTPATH)
        	return "ProjectPath";
        else if (id ==  CodeSearchDataRow.REPOSITORYPATH)
        	return "RepositoryPath";
        else if (id ==  CodeSearchDataRow.FILELOCATION)
        	return "FileLocation";
        else if (id ==  CodeSearchDataRow.SCMADAPTERNAME)
        	return "ScmAdapter";
        else if (id ==  CodeSearchDataRow.HREF)
        	return "Href";
        else if (id == CodeSearchDataRow.REPOSITORYNAME)
            return "RepositoryName";
        else 
        	return "";
    }

    /**
     * Matching ignores case, so "filename" gives FILENAME; a null name throws
     * NullPointerException.
     */
    private int getColumnIdByName(String columnName) {
        if (columnName.equalsIgnoreCase("ProjectName"))
            return CodeSearchDataRow.PROJECTNAME;
        else if (columnName.equalsIgnoreCase("FileName"))
            return CodeSearchDataRow.FILENAME;
        else if (columnName.equalsIgnoreCase("Snippet"))
        	return CodeSearchDataRow.SNIPPET;
        else if (columnName.equalsIgnoreCase("ProjectPath"))
        	return CodeSearchDataRow.PROJECTPATH;
        else if(columnName.equalsIgnoreCase("RepositoryPath"))
        	return CodeSearchDataRow.REPOSITORYPATH;
        else if(columnName.equalsIgnoreCase("FileLocation"))
        	return CodeSearchDataRow.FILELOCATION;
        else if(columnName.equalsIgnoreCase("ScmAdapter"))
        	return CodeSearchDataRow.SCMADAPTERNAME;
        else if(columnName.equalsIgnoreCase("Href"))
        	return CodeSearchDataRow.HREF;
        else if(columnName.equalsIgnoreCase("RepositoryName"))
            return CodeSearchDataRow.REPOSITORYNAME;
        else 
        	return -1;
    }
}
