package com.jalvinex.sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.collabnet.ctf.common.server.user.domain.User;
import com.collabnet.ctf.common.server.user.domain.UserLicense;
import com.jalvinex.sf.client.util.PropertyOverridesMessageResources;
import com.jalvinex.sf.common.TeamForgeCookie;
import com.jalvinex.sf.common.user.UserDataConverter;
import com.jalvinex.sf.common.util.LicenseType;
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
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.struts.util.PropertyMessageResourcesFactory;
import org.junit.Test;
import org.w3c.dom.Document;

/** One test a job of the sf library, J1 to J11. */
public class SfJobsTest {

    static User user(String id, String username, String... licenses) {
        User user = new User();
        user.setId(id);
        user.setUsername(username);
        user.setSurrogateId("s" + id);
        if (licenses.length > 0) {
            user.setUserLicenses(Arrays.asList(licenses).stream().map(type -> {
                UserLicense license = new UserLicense();
                license.setLicenseType(type);
                return license;
            }).collect(java.util.stream.Collectors.toList()));
        }
        return user;
    }

    @Test
    public void j1ConvertsUsers() {
        NewServiceLookupUtil.getInstance().getNewUserService().saveUser(user("u1", "admin"));
        User user = user("u2", "jdoe", "A", "B");
        user.setCreatedById("u1");
        user.setTimeZone("Europe/Berlin");
        assertEquals("AB", UserDataConverter.convertToUserRow(user).getLicenseType());
        assertEquals("admin", UserDataConverter.convertToUserDO(user).getCreatedBy());
        assertEquals(Arrays.asList(LicenseType.getInstance("A"), LicenseType.getInstance("B")),
                UserDataConverter.convertToUserDO(user).getLicenseType());
        assertEquals("Europe/Berlin", UserDataConverter.convertToUserDO(user).getTimeZone().getID());
    }

    @Test
    public void j2ListsDirectChildFoldersOfOneProject() throws Exception {
        System.setProperty("sf.database.url", "jdbc:h2:mem:sfjobs;DB_CLOSE_DELAY=-1");
        try (Connection connection = NewServiceLookupUtil.getInstance().getConnection();
                Statement statement = connection.createStatement()) {
            statement.execute(new Scanner(getClass().getResourceAsStream("/sf-schema.sql"), "UTF-8").useDelimiter("\\A").next());
            statement.execute("INSERT INTO folder VALUES ('f2', 'B', 'r.d.b', 'r.d', 'p1', FALSE),"
                    + " ('f1', 'A', 'r.d.a', 'r.d', 'p1', FALSE), ('f3', 'Gone', 'r.d.c', 'r.d', 'p1', TRUE),"
                    + " ('f4', 'Other', 'r.d.e', 'r.d', 'p2', FALSE), ('f5', 'Deep', 'r.d.a.x', 'r.d.a', 'p1', FALSE),"
                    + " ('f6', 'Near', 'r.dx.y', 'r.d', 'p1', FALSE)");
        }
        FolderList list = ChildFolderListQuery.executeQuery(new FolderPath("p1", "r.d"));
        DataListIterator it = list.getListIterator();
        assertTrue(it.next());
        assertEquals("f1", it.getColumnData(0));
        assertTrue(it.next());
        assertEquals("f2", it.getColumnData(0));
        assertFalse(it.next());
    }

    @Test
    public void j3OverridesWinAndDefaultsFillIn() {
        PropertyOverridesMessageResources resources = new PropertyOverridesMessageResources(
                new PropertyMessageResourcesFactory(), "com.jalvinex.sf.example.Msgs");
        assertEquals("Hello", resources.getMessage(Locale.ENGLISH, "greet"));
        assertEquals("Bye", resources.getMessage(Locale.ENGLISH, "bye"));
        assertTrue(resources.getOverrideLocales().containsKey("overridesen"));
    }

    @Test
    public void j4CookieIsSecureWhenSslIsOn() {
        System.setProperty("ssl.status", "On");
        assertTrue(new TeamForgeCookie("SESSION", "abc").getSecure());
    }

    @Test
    public void j5KeepsParentChildRelationships() {
        FieldValueKey k1 = new FieldValueKey("k1");
        FieldValueKey k2 = new FieldValueKey("k2");
        FieldValueHierarchyHelper helper = new FieldValueHierarchyHelper();
        helper.addRelationship(k1, "a");
        helper.addRelationship(k1, "b");
        helper.addRelationship(k2, "a");
        new FieldValueHierarchyHelper(helper).removeRelationship(k1, "a");
        assertEquals(Arrays.asList("a", "b"), helper.getChildValuesForParentValue(new FieldValueKey("k1")));
        assertEquals(2, helper.getParentFieldValuesForValue("a").size());
        assertFalse(helper.containsRelationship("b", k2));
    }

    @Test
    public void j6ReadsAdapterDescriptor() throws Exception {
        File file = File.createTempFile("adapter", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<adapter><adapter-name>svn</adapter-name><adapter-class>java.lang.String</adapter-class>"
                + "<config-params><param><param-name>host</param-name><param-value>h</param-value><param-type>String</param-type></param>"
                + "<param><param-name>Port</param-name><param-value>1</param-value><param-type>Integer</param-type></param>"
                + "</config-params></adapter>").getBytes(StandardCharsets.UTF_8));
        AdapterDef def = new AdapterDef();
        def.readFromDescriptor(file.toURI().toURL());
        assertEquals("svn", def.getAdapterName());
        assertSame(String.class, def.getAdapterClass());
        assertEquals("Port", def.getAdapterParams()[0].getName());
        assertEquals("host", def.getAdapterParamTypes()[0].getName());
    }

    @Test
    public void j7ExportsDataListAsXml() throws Exception {
        DataList list = new DataList();
        list.setColumnNames(new String[] {"title", "DELETED__", "pp_folderPath", "multiselect"});
        ValueMap multi = new ValueMap();
        multi.put("c", new String[0]);
        list.add(new Object[] {"a<b&c", Boolean.TRUE, "a<b", multi});
        String xml = new String(new DataListExportResult(list).translate("xml", null).getContent(), StandardCharsets.UTF_8);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("a<b&c", document.getElementsByTagName("field-value").item(0).getTextContent());
        assertFalse(xml.contains("DELETED__"));
        assertTrue(xml.contains("<field-name>SfMain_Item_folder_path</field-name>\n      <field-value>a&lt;b</field-value>"));
        assertTrue(xml.contains("<field-name>c</field-name>\n      <field-value></field-value>"));
    }

    @Test
    public void j8FillsSearchRowsByColumnId() {
        IntegratedAppSearchDataList<IntegratedAppDataRow> list = new IntegratedAppSearchDataList<IntegratedAppDataRow>();
        list.setAvailableColumns(new int[] {0, 2, 1});
        list.setOtherColumns(new String[] {"Owner", "Status"});
        IntegratedAppDataRow row = list.addRow(new Object[] {"proj", "x,y", "http://l"});
        assertEquals("y", row.getColumnDataById(3));
        assertEquals("http://l", row.getIntegratedAppLink());
        assertEquals(Arrays.asList("ProjectName", "Owner", "IntegratedAppLink"), Arrays.asList(list.getColumnNames()));
        CodeSearchDataList<CodeSearchDataRow> code = new CodeSearchDataList<CodeSearchDataRow>();
        code.setAvailableColumns(new int[] {CodeSearchDataRow.FILENAME, CodeSearchDataRow.HREF});
        CodeSearchDataRow hit = code.addRow(new Object[] {"Main.java", "http://h"});
        assertEquals("Main.java", hit.getFileName());
        assertNull(hit.getHref());
        assertEquals(1, code.size());
    }

    @Test
    public void j9RegistersSoapTypeMappings() throws Exception {
        Call call = new Call(new Service());
        new DetailedSCMPostCommitDO().registerTypeMappings(call);
        assertSame(ScmFileDO.class, call.getTypeMapping().getClassForQName(new QName("qScmFile", ScmFileDO.class.getName())));
        assertSame(DetailedSCMPostCommitDO.class, call.getTypeMapping()
                .getClassForQName(new QName("qDtldPostCommitRequest", DetailedSCMPostCommitDO.class.getName())));
    }

    @Test
    public void j10ValueObjects() {
        assertSame(AuditChangeStatus.APPROVED, AuditChangeStatus.forValue(2));
        TextMessage message = new TextMessage("t", "b", Collections.singletonMap("k", "v"), null);
        message.setProperty("k2", "v2");
        assertEquals("v", message.getProperty("k"));
        assertEquals("text/plain", message.getMimeType());
    }

    @Test
    public void j11ExceptionMessages() {
        assertEquals("Bad call - Received Operation: None", new InvalidOperationException(null, "Bad call").getMessage());
        DependencyMetastatusErrorViolationException e =
                new DependencyMetastatusErrorViolationException(new ArtifactKey("a1"), new ArtifactKey("a2"));
        assertEquals("Dependency Violation between parent a1 and child a2: Closed parent cannot have open child", e.getMessage());
        assertEquals("type_closed_parent", e.getViolationType());
    }
}
