package com.jalvinex.sf.server.services.application;

import com.collabnet.ctf.base.SfApplicationException;
import com.collabnet.ctf.common.exceptions.NoSuchObjectException;
import com.collabnet.ctf.common.exceptions.PermissionDeniedException;
import com.collabnet.ctf.core.IFolder;
import com.collabnet.ctf.core.IItem;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.NoSuchVersionedObjectException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.VersionedObject;

import java.util.Set;

/**
 * Contract an application implements so that project-level work can run against it: templating
 * copies between projects, enable and disable, moving and deleting items and folders, attachments,
 * and resolving versioned objects.
 */
public interface ApplicationManagerIF {
    /**
     * Copies the application's structure from the source project to the target project. A missing
     * object, a failed permission check or a templating problem is raised as the matching checked
     * exception.
     */
    void copyApplicationStructure(ProjectKey fromProjectKey,
            ProjectKey toProjectKey)
            throws NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    /**
     * Reconciles application data between the two projects. Both arguments are project keys, and
     * the exceptions are the same three as for the structure copy.
     */
    void reconcileApplicationData(ProjectKey fromSystemID, ProjectKey toSystemID) throws
            NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    /**
     * Whether the application level folder should be copied to application specific objectpaths map
     *
     * @return boolean to indicate optional/mandatory copy
     */
    boolean isCopyApplicationLevelFolderToObjectsMap();

    /**
     * Move an Application item from one folder to another
     *
     * @param itemKey Item to move
     * @param toFolderKey Folder to move the object into
     * @exception SfApplicationException An exception occurred while moving the item
     */
    void moveApplicationItem(ItemKey itemKey, FolderKey toFolderKey) throws SfApplicationException;

    /**
     * remove an Application item from the database
     *
     * @param item Item to remove
     * @param recursive whether the delete is recursive
     * @exception PermissionDeniedException An exception occurred while deleting the item
     */
    void deleteApplicationItem(IItem item, boolean recursive) throws PermissionDeniedException;

    /**
     * Copy all the folders  from the parent Project Specified by <code>fromProjectKey</code> to the child project
     * specified by <code>toProjectKey</code>
     *
     * @param fromProjectKey Project to copy the folders from
     * @param toProjectKey Project to copy the folders to
     * @exception NoSuchObjectException A folder could not be found
     */
    void copyApplicationFolders(ProjectKey fromProjectKey,
            ProjectKey toProjectKey) throws NoSuchObjectException,
            RBACPermissionDeniedException;

    /**
     * Copy all the settings from the parent Project defined by <code>fromProjectKey</code> the the child project defined by
     * <code>toProjectKey</code>
     *
     * @param fromProjectKey the project to copy the settings from
     * @param toProjectKey the project to copy the settings to
     * @exception NoSuchObjectException A folder could not be found
     * @exception RBACPermissionDeniedException A permission check failed
     * @exception ApplicationTemplatingException A problem occurred in the Application while templating the objects
     */
    void copyApplicationSettings(ProjectKey fromProjectKey,
            ProjectKey toProjectKey) throws NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    /**
     * Copy the Application Items from the parent Project to the child project
     *
     * @param fromProjectKey Project to copy the items from
     * @param toProjectKey Project to copy the items to
     */
    void copyApplicationItems(ProjectKey fromProjectKey,
            ProjectKey toProjectKey) throws NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    /**
     * Return the path to the root folder for the application
     *
     * @param projectPath project path for which to get the appliaction path
     * @return folder path to the application root
     */
    FolderPath getApplicationPath(ProjectPath projectPath);

    /**
     * Disable the application for a given project
     *
     * @param projectKey Project to disable the Application for
     */
    void disableApplication(ProjectKey projectKey);

    /**
     * enable the application for a given project.
     *
     * @param projectKey the project to enable the application for
     * @param folderKey the folder for the application
     * @param populateDefaultData whether to populate the project with default application data
     */
    void enableApplication(ProjectKey projectKey,
            FolderKey folderKey, boolean populateDefaultData);

    /**
     * Return the application specific root folder name. Used by default by queries on Items in Smart Folder
     * applications
     *
     * @return the application specific root folder name
     */
    String getApplicationRootFolderName();

    /**
     * delete the attachment of an application object
     *
     * @param ad the Attachment description object
     */
    void deleteApplicationObjectAttachment(AttachmentDO ad);

    /**
     * delete the Application Folder
     *
     * @param folder the folder to be deleted
     * @param isForce Indicator as to whether recursive delete needs to be done
     *
     * @exception PermissionDeniedException Security Check Failure
     */
    void deleteApplicationFolder(IFolder folder,
            boolean isForce) throws PermissionDeniedException;

    /**
     * returns the object key associated with the versioned object.
     *
     * @param versionedObject virtual versioned object.
     *
     * @throws NoSuchVersionedObjectException No versioned object found for the given id.
     */
    ObjectKey getVersionedObjectKey(VersionedObject versionedObject) throws NoSuchVersionedObjectException;

    /**
     * validate the object associated with the object key.
     *
     * @param objectKey the object key
     *
     * @exception NoSuchObjectException No real object found for the given instance.
     */
    void validateObject(ObjectKey objectKey) throws NoSuchObjectException;

    /**
     * @param objectKey object key
     * @return VersionedObject virtual object if object key is virtual or real object if it is not virtual
     * @throws NoSuchObjectException no real object exist
     */
    VersionedObject getVersionedObject(ObjectKey objectKey) throws NoSuchObjectException;

    /**
     * Returns the set of license types this application requires.
     */
    Set<LicenseType> getRequiredLicenseSet();
}
