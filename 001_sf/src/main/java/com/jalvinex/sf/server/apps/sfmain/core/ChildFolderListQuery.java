package com.jalvinex.sf.server.apps.sfmain.core;

import com.collabnet.ctf.base.SfSystemException;
import com.collabnet.ctf.base.logging.Logger;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryConstants;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.types.FolderPath;

import java.util.HashMap;
import java.util.Map;

/**
 * Executes query to determine child folders.
 */
public class ChildFolderListQuery {

    /** The project path parameter for the query. */
    private static final String PROJECT_PATH = "projectPath";
    /** The parent folder path parameter for the query. */
    private static final String PARENT_FOLDER_PATH = "parentFolderPath";
    /** The parent folder path parameter for the query with key word <b>like</b>. */
    private static final String PARENT_FOLDER_PATH_LIKE = "parentFolderPathLike";
    /** The logger. */
    private static final Logger smLogger = Logger.getLogger(ChildFolderListQuery.class);
    /** The reference to the folder list query. */
    private static final ChildFolderListQuery smQuery = new ChildFolderListQuery();

    /** The query. */
    private Query mQuery;

    /**
     * Constructs <code>ChildFolderListQuery</code>.
     */
    private ChildFolderListQuery() {
        // This runs once, when the static singleton is created during class initialization.
        // Rethrowing the QueryException as SfSystemException makes class initialization fail, so
        // every later use of this class fails as well.
        try {
            // create a FolderFields instance
            FolderFields folder = new FolderFields();
            // prepare the query
            mQuery = FolderList.getBaseQuery(folder);
            // get the field element for the project path
            FieldElement projectPath = mQuery.getFieldElement("projectPathString");
            // get the field element for the parent folder path
            FieldElement parentFolderPath = mQuery.getFieldElement("parentFolderPathString");
            // get the child folder path
            FieldElement childFolderPath = mQuery.getFieldElement("pathString");
            // get the field element for whether the folder is deleted
            FieldElement deleted = mQuery.getFieldElement("deleted");
            // add a where clause specifying the project that we are interested in.
            // This is further filtered by the parent folder path
            mQuery.addWhere(new EqualityClause(projectPath, 0, new BindVariable(
                    PROJECT_PATH)));
            // add a where clause specifying the parent path
            mQuery.addWhere(new EqualityClause(parentFolderPath, 0, new BindVariable(
                    PARENT_FOLDER_PATH)));
            // add a where clause specifying the deleted value
            mQuery.addWhere(new EqualityClause(deleted, 0, QueryConstants.BOOLEAN_FALSE));
            // add a where clause specifying the parent path with like operator (operator 6)
            mQuery.addWhere(new EqualityClause(childFolderPath, 6, new BindVariable(
                    PARENT_FOLDER_PATH_LIKE)));
            // add an order by
            mQuery.addOrderByColumn(childFolderPath);
        } catch (QueryException qe) {
            smLogger.fatal("Failed initializing ChildFolderListQuery", qe);
            throw new SfSystemException(qe);
        }
    }

    /**
     * Gets the prepared folder list query.
     *
     * @return <code>Query</code>
     */
    private Query getQuery() {
        return mQuery;
    }

    /**
     * Method which causes the prepared statement for this query to be parameterized and executed.
     *
     * @param pParentPath the parent folder path.
     * @return a <code>FolderList</code> instance holding the child folders
     */
    public static FolderList executeQuery(FolderPath pParentPath) {

        // One prepared Query is shared by all calls. Per-call values go only into a fresh
        // parameter map, so nothing call-specific is stored on the query.
        Query query = smQuery.getQuery();
        Map paramMap = new HashMap();
        // setup the parameters
        paramMap.put(PROJECT_PATH, pParentPath.getProjectPathString());
        // pParentPath must not be null. Its project path and folder path together select the rows,
        // so children of a same-named folder in another project are excluded.
        paramMap.put(PARENT_FOLDER_PATH, pParentPath.getFolderPathString());
        // The pattern adds ".%" to the parent path. For example, "root.docs" becomes
        // "root.docs.%", which matches "root.docs.a" but not "root.docsx". The equality clause on
        // the parent path further narrows the rows to direct children.
        paramMap.put(PARENT_FOLDER_PATH_LIKE, pParentPath.getFolderPathString() + ".%");
        return (FolderList) query.execute(new FolderList(), paramMap);
    }
}
