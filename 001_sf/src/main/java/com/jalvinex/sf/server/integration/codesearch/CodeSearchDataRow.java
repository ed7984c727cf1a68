/*
 * One row of code search results: project name, file name, snippet lines, project and repository
 * paths, file locations, SCM adapter name, href and repository name. The integer constants are the
 * column ids. Both CodeSearchDataList.addRow and getColumnDataById switch on them. The string
 * constants give the names that CodeSearchDataList converts those ids to and from. Fields start as
 * null and are filled through the setters, usually by addRow.
 */
package com.jalvinex.sf.server.integration.codesearch;

import com.jalvinex.sf.server.services.core.CustomDataRow;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.List;

public class CodeSearchDataRow extends CustomDataRow implements Serializable
{
	private static final long serialVersionUID = 4862165242747177137L;
	/**
	 * Ids run from 0 to 8 and must stay distinct, because they serve as case labels in switches
	 * here and in CodeSearchDataList; a duplicate would not compile.
	 */
	public static final int PROJECTNAME = 0;
    public static final int FILENAME = 1;
    public static final int SNIPPET = 2;
    public static final int PROJECTPATH = 3;
    public static final int REPOSITORYPATH = 4;
    public static final int FILELOCATION = 5;
    public static final int SCMADAPTERNAME = 6;
    public static final int HREF = 7;
    public static final int REPOSITORYNAME = 8;
    
    private String mProjectName;
    private String mFileName;
    /**
     * Holds the list passed to setSnippet, not a copy.
     */
    private List<String> mSnippet;
    /**
     * Stored as a raw List through setFileLocations, so element types are not checked.
     */
    private List<String> mFileLocation;
    private String mProjectPath;
    private String mRepositoryPath;
    private String mScmAdapterName;
    private String mHref;
    private String mRepositoryName;

    /**
     * These values must equal the names that CodeSearchDataList maps ids to; changing one side
     * alone breaks lookups by name.
     */
    public static final String PROJECT_COLUMNNAME = "ProjectName";
    public static final String FILENAME_COLUMNNAME = "FileName";
    public static final String SNIPPET_COLUMNNAME ="Snippet";
    public static final String PROJECTPATH_COLUMNNAME ="ProjectPath";
    public static final String FILELOCATION_COLUMNNAME = "FileLocation";
    public static final String REPOPATH_COLUMNNAME ="RepositoryPath";
    public static final String SCMADAPTER_COLUMNNAME ="ScmAdapter";
    public static final String HREF_COLUMNNAME = "Href";
    public static final String REPOSITORY_COLUMNNAME = "RepositoryName";

    
    public String getProjectName() {
        return mProjectName;
    }

    public void setProjectName(String projectName) {
        this.mProjectName = projectName;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public List<String> getSnippet() {
        return mSnippet;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear in the row.
     */
    public void setSnippet(List<String> snippet) {
        this.mSnippet = snippet;
    }

    public String getProjectPath() {
        return mProjectPath;
    }

    public void setProjectPath(String projectPath) {
        this.mProjectPath  = projectPath ;
    }
    
    public String getRepositoryPath() {
        return mRepositoryPath;
    }
    
    public void setRepositoryPath(String repoPath) {
        this.mRepositoryPath = repoPath;
    }
    
    public List getFileLocations() {
        return mFileLocation;
    }

    /**
     * Accepts a raw List; getFileLocations hands back this same reference.
     */
    public void setFileLocations(List fileLocns) {
        this.mFileLocation = fileLocns;
    }
    

    public String getScmAdapterName() {
        return mScmAdapterName;
    }

    public void setScmAdapterName(String adapterName) {
        this.mScmAdapterName = adapterName;
    }
    

    public String getHref() {
        return mHref;
    }

    public void setHref(String href) {
        this.mHref = href;
    }

    public String getRepositoryName() {
        return mRepositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.mRepositoryName = repositoryName;
    }
    
    /**
     * Returns the field for the given column id. For example, FILENAME returns mFileName, which is
     * null if never set. An id outside 0 to 8 returns an empty string rather than null.
     */
    protected Object getColumnDataById(int columnId) {
        switch (columnId) {
            case CodeSearchDataRow.PROJECTNAME:
                return mProjectName;

            case CodeSearchDataRow.FILENAME:
                return mFileName;

            case CodeSearchDataRow.SNIPPET:
                return mSnippet;

            case CodeSearchDataRow.PROJECTPATH:
                return mProjectPath;

            case CodeSearchDataRow.REPOSITORYPATH:
            	return mRepositoryPath;

            case CodeSearchDataRow.FILELOCATION:
            	return mFileLocation;
            	
            case CodeSearchDataRow.SCMADAPTERNAME:
            	return mScmAdapterName;
            	
            case CodeSearchDataRow.HREF:
            	return mHref;
            	
            case CodeSearchDataRow.REPOSITORYNAME:
                return mRepositoryName;
            default:
                return "";
        }
    }
    
    @SuppressFBWarnings(value="EQ_ALWAYS_TRUE")
    public boolean equals(Object object) {
    	return true;
    }
    
    public int hashCode() {
    	return super.hashCode();
    }
}
