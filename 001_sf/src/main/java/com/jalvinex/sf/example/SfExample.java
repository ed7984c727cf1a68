package com.jalvinex.sf.example;

import com.collabnet.ctf.common.server.user.domain.User;
import com.collabnet.ctf.common.server.user.domain.UserLicense;
import com.collabnet.ctf.common.server.user.domain.UserLogin;
import com.jalvinex.sf.client.util.PropertyOverridesMessageResources;
import com.jalvinex.sf.common.TeamForgeCookie;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.user.UserDataConverter;
import com.jalvinex.sf.server.apps.sfmain.core.ChildFolderListQuery;
import com.jalvinex.sf.server.apps.sfmain.integration.AdapterDef;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.integration.codesearch.CodeSearchDataList;
import com.jalvinex.sf.server.integration.codesearch.CodeSearchDataRow;
import com.jalvinex.sf.server.services.access.rbac.InvalidOperationException;
import com.jalvinex.sf.server.services.applicationexport.DataListExportResult;
import com.jalvinex.sf.server.services.auditing.AuditChangeStatus;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDataRow;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppSearchDataList;
import com.jalvinex.sf.server.services.scm.DetailedSCMPostCommitDO;
import com.jalvinex.sf.server.services.scm.ScmFileDO;
import com.jalvinex.sf.server.services.tracker.DependencyMetastatusErrorViolationException;
import com.jalvinex.sf.server.services.tracker.OverflowRankException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import javax.mail.internet.InternetAddress;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.struts.util.PropertyMessageResourcesFactory;

/**
 * Runs the jobs of the sf library on made-up input and prints what each returns. Needs
 * --add-opens java.base/java.util=ALL-UNNAMED (J3) and an H2 driver on the classpath (J2).
 */
public class SfExample {

    public static void main(String[] args) throws Exception {
        System.setProperty("ssl.status", "ON");
        System.setProperty("sf.database.url", "jdbc:h2:mem:sf;DB_CLOSE_DELAY=-1");

        // J1: a user with two licenses, created by "admin", who last logged in just now.
        User admin = user("user1001", "admin", "s1001");
        NewServiceLookupUtil.getInstance().getNewUserService().saveUser(admin);
        User user = user("user1002", "jdoe", "s1002");
        user.setCreatedById("user1001");
        user.setLocale("en_US");
        user.setTimeZone("Europe/Berlin");
        user.setUserLicenses(Arrays.asList(license("ALM"), license("SCM")));
        UserLogin login = new UserLogin();
        login.setSurrogateId("s1002");
        login.setLastLogin(new Date(0));
        NewServiceLookupUtil.getInstance().getNewUserService().saveUserLogin(login);
        UserDO userDO = UserDataConverter.convertToUserDO(user);
        print("J1", "row licenseType=" + UserDataConverter.convertToUserRow(user).getLicenseType()
                + ", DO licenses=" + userDO.getLicenseType() + " createdBy=" + userDO.getCreatedBy()
                + " locale=" + userDO.getLocale() + " tz=" + userDO.getTimeZone().getID()
                + " lastLogin=" + userDO.getLastLogin().getTime());

        // J2: child folders of root.docs in one project, read from the folder table.
        try (Connection connection = NewServiceLookupUtil.getInstance().getConnection();
                Statement statement = connection.createStatement()) {
            statement.execute(new Scanner(SfExample.class.getResourceAsStream("/sf-schema.sql"), "UTF-8")
                    .useDelimiter("\\A").next());
            statement.execute("INSERT INTO folder VALUES ('f1', 'Docs', 'root.docs', 'root', 'projects.demo', FALSE),"
                    + " ('f2', 'B', 'root.docs.b', 'root.docs', 'projects.demo', FALSE),"
                    + " ('f3', 'A', 'root.docs.a', 'root.docs', 'projects.demo', FALSE),"
                    + " ('f4', 'Old', 'root.docs.old', 'root.docs', 'projects.demo', TRUE),"
                    + " ('f5', 'Other', 'root.docs.x', 'root.docs', 'projects.other', FALSE)");
        }
        FolderList folders = ChildFolderListQuery.executeQuery(new FolderPath("projects.demo", "root.docs"));
        StringBuilder ids = new StringBuilder();
        for (DataListIterator it = folders.getListIterator(); it.next();) {
            ids.append(it.getColumnData(0)).append(' ');
        }
        print("J2", "children of root.docs: " + ids.toString().trim());

        // J3: message resources with a site override for "greet".
        PropertyOverridesMessageResources resources = new PropertyOverridesMessageResources(
                new PropertyMessageResourcesFactory(), "com.jalvinex.sf.example.Msgs");
        print("J3", "greet=" + resources.getMessage(Locale.ENGLISH, "greet") + " bye="
                + resources.getMessage(Locale.ENGLISH, "bye") + " loaded=" + resources.getOverrideLocales().keySet());

        // J4: the cookie is secure because ssl.status is on.
        print("J4", "cookie secure=" + new TeamForgeCookie("SESSION", "abc").getSecure());

        // J5: field value hierarchy.
        FieldValueKey k1 = new FieldValueKey("fv1");
        FieldValueKey k2 = new FieldValueKey("fv2");
        FieldValueHierarchyHelper helper = new FieldValueHierarchyHelper();
        helper.addRelationship(k1, "a");
        helper.addRelationship(k1, "b");
        helper.addRelationship(k2, "a");
        new FieldValueHierarchyHelper(helper).removeRelationship(k1, "a");
        print("J5", "children(fv1)=" + helper.getChildValuesForParentValue(k1) + " parents(a)="
                + helper.getParentFieldValuesForValue("a") + " contains(b,fv1)=" + helper.containsRelationship("b", k1));

        // J6: an adapter descriptor.
        File descriptor = File.createTempFile("adapter", ".xml");
        descriptor.deleteOnExit();
        Files.write(descriptor.toPath(), ("<adapter><adapter-name>svn</adapter-name><adapter-version>1.0</adapter-version>"
                + "<adapter-class>java.lang.String</adapter-class><config-params>"
                + "<param><param-name>host</param-name><param-value>scm.example.org</param-value><param-type>String</param-type></param>"
                + "<param><param-name>Port</param-name><param-value>3690</param-value><param-type>Integer</param-type></param>"
                + "</config-params></adapter>").getBytes(StandardCharsets.UTF_8));
        AdapterDef adapter = new AdapterDef();
        adapter.readFromDescriptor(descriptor.toURI().toURL());
        print("J6", "name=" + adapter.getAdapterName() + " class=" + adapter.getAdapterClass().getSimpleName()
                + " params=" + Arrays.toString(adapter.getAdapterParams()));

        // J7: a DataList exported as XML.
        DataList dataList = new DataList();
        dataList.setColumnNames(new String[] {"title", "DELETED__", "pp_folderPath", "multiselect"});
        ValueMap multi = new ValueMap();
        multi.put("colors", new String[] {"red", "a&b"});
        dataList.add(new Object[] {"First", Boolean.FALSE, "root.docs", multi});
        DataListExportResult export = new DataListExportResult(dataList);
        print("J7", new String(export.translate("xml", null).getContent(), StandardCharsets.UTF_8));
        try {
            export.translate("binaryContent", null);
        } catch (Exception e) {
            print("J7", "binaryContent -> " + e.getMessage());
        }

        // J8: search result lists.
        IntegratedAppSearchDataList<IntegratedAppDataRow> appList = new IntegratedAppSearchDataList<IntegratedAppDataRow>();
        appList.setAvailableColumns(new int[] {IntegratedAppDataRow.PROJECTNAME, IntegratedAppDataRow.OTHERS,
                IntegratedAppDataRow.INTEGRATEDAPPLINK});
        appList.setOtherColumns(new String[] {"Owner", "Status"});
        IntegratedAppDataRow appRow = appList.addRow(new Object[] {"proj", "x,y", "http://l"});
        CodeSearchDataList<CodeSearchDataRow> codeList = new CodeSearchDataList<CodeSearchDataRow>();
        codeList.setAvailableColumns(new int[] {CodeSearchDataRow.FILENAME, CodeSearchDataRow.PROJECTNAME});
        codeList.addRow(new Object[] {"Main.java", "proj"});
        print("J8", "app row column 3=" + appRow.getColumnDataById(3) + " link=" + appRow.getIntegratedAppLink()
                + " columns=" + Arrays.toString(appList.getColumnNames()) + "; code search columns="
                + Arrays.toString(codeList.getColumnNames()) + " rows=" + codeList.size());

        // J9: SOAP type mappings.
        Call call = new Call(new Service());
        new DetailedSCMPostCommitDO().registerTypeMappings(call);
        print("J9", "qScmFile maps to " + call.getTypeMapping()
                .getClassForQName(new QName("qScmFile", ScmFileDO.class.getName())).getSimpleName());

        // J10: small value objects.
        TextMessage message = new TextMessage("t", "body", Collections.singletonMap("k", "v"), null);
        message.setDisplayedToAddress(new InternetAddress("a@example.org"));
        print("J10", "forValue(2)=APPROVED: " + (AuditChangeStatus.forValue(2) == AuditChangeStatus.APPROVED)
                + ", message k=" + message.getProperty("k") + " mime=" + message.getMimeType() + " to="
                + message.getDisplayedToAddress());

        // J11: exception messages.
        print("J11", new InvalidOperationException(null, "Bad call").getMessage() + " | "
                + new InvalidOperationException(new Operation("edit"), "Bad call").getMessage() + " | "
                + new DependencyMetastatusErrorViolationException(new ArtifactKey("artf1"), new ArtifactKey("artf2"))
                        .getMessage() + " | rank=" + new OverflowRankException("artf1", 5L).getRank());
    }

    private static User user(String id, String username, String surrogateId) {
        User user = new User();
        user.setId(id);
        user.setUsername(username);
        user.setSurrogateId(surrogateId);
        return user;
    }

    private static UserLicense license(String type) {
        UserLicense license = new UserLicense();
        license.setLicenseType(type);
        return license;
    }

    private static void print(String job, String result) {
        System.out.println(job + ": " + result);
    }
}
