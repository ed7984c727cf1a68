package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.CustomDataRow;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;

/**
 * Class to represent the search data result of integrated application
 *
 */
public class IntegratedAppDataRow extends CustomDataRow implements Serializable {

    private static final long serialVersionUID = -8691107535859044501L;

    // column ids; ids from OTHERS on index into the other row details.
    public static final int PROJECTNAME = 0;

    public static final int INTEGRATEDAPPLINK = 1;

    /**
     * Ids from OTHERS upward select mOtherRowDetails[id - OTHERS]. For example, id 3 reads element
     * 1.
     */
    public static final int OTHERS = 2;

    private String mProjectName;

    private String mIntegratedAppLink;

    private String[] mOtherRowDetails;

    // mandatory columns' names.
    public static final String PROJECT_COLUMNNAME = "ProjectName";

    public static final String INTEGRATEDAPPLINK_COLUMNNAME = "IntegratedAppLink";

    /**
     * Get project name for this search result row.
     *
     * @return project name
     */
    public String getProjectName() {
        return mProjectName;
    }

    /**
     * Set project name.
     *
     * @param projectName project name
     */
    public void setProjectName(String projectName) {
        mProjectName = projectName;
    }

    /**
     * Get link info of this search result row.
     *
     * @return external app's page url
     */
    public String getIntegratedAppLink() {
        return mIntegratedAppLink;
    }

    /**
     * Set link info of this search result row
     *
     * @param integratedAppLink link info of this search result row
     */
    public void setIntegratedAppLink(String integratedAppLink) {
        mIntegratedAppLink = integratedAppLink;
    }

    /**
     * Get the other row details of this search result row.
     *
     * @return the other row details of this search result row
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public String[] getOtherRowDetails() {
        return mOtherRowDetails;
    }

    /**
     * Set the other row details of this search result row
     *
     * @param otherRowDetails the other row details of this search result row
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public void setOtherRowDetails(String[] otherRowDetails) {
        this.mOtherRowDetails = otherRowDetails;
    }

    /**
     * Ids map to values as follows: 0 is the project name, 1 is the link, and 2 and above index
     * into the other row details. Any id with no matching value gives "".
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
        case PROJECTNAME:
            return mProjectName;
        case INTEGRATEDAPPLINK:
            return mIntegratedAppLink;
        default:
            // "> OTHERS-1" is the same as ">= OTHERS". With 3 other details the valid ids are 2 to
            // 4, and negative ids also fall through to "".
            if (columnId > OTHERS-1 && columnId < mOtherRowDetails.length + OTHERS) {
                return mOtherRowDetails[columnId - OTHERS];
            } else {
                return "";
            }
        }
    }

    /**
     * equals is not needed for this class
     */
    @SuppressFBWarnings("EQ_ALWAYS_TRUE")
    public boolean equals(Object obj) {
        return true;
    }

    /**
     * hashCode is not needed for this class
     */
    public int hashCode() {
        return super.hashCode();
    }

}
