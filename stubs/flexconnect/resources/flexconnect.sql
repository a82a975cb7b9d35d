-- FlexConnect stand-in: schema and sample rows. Each authority is served from the table named here.
CREATE TABLE authorities (authority TEXT PRIMARY KEY, tablename TEXT NOT NULL);

-- connection state (one row)
CREATE TABLE SESS_connectionState (_id INTEGER PRIMARY KEY AUTOINCREMENT,
	color_light TEXT DEFAULT '', color_light_fade TEXT DEFAULT '', color_dark TEXT DEFAULT '',
	customerid TEXT DEFAULT '', customername TEXT DEFAULT '', customername_short TEXT DEFAULT '',
	setup INTEGER DEFAULT 0, baseURL TEXT DEFAULT '', initURL TEXT DEFAULT '', connectionCode TEXT DEFAULT '',
	errorMsg TEXT DEFAULT '', wolabel TEXT DEFAULT '', deviceId TEXT DEFAULT '', personal INTEGER DEFAULT 0,
	passcode TEXT DEFAULT '', employeeId INTEGER DEFAULT 0, encryptionKey TEXT DEFAULT '', projectid INTEGER DEFAULT 0,
	logo TEXT DEFAULT '', projectText TEXT DEFAULT '', projectTextMulti TEXT DEFAULT '');
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.connectionState', 'SESS_connectionState');
INSERT INTO SESS_connectionState (color_light, color_light_fade, color_dark, customerid, customername, personal, logo, projectText, projectTextMulti)
	VALUES ('#C8E6C9', '#E8F5E9', '#1B5E20', 'A1B2C3D4E5F60718', 'Sample Construction Ltd', 0,
	'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOQjlPAihiGlgQA8VomQWxTbdcAAAAASUVORK5CYII=', 'Site', 'Sites');

-- employees
CREATE TABLE DATA_employee (_id INTEGER PRIMARY KEY AUTOINCREMENT, employeeid INTEGER DEFAULT 0,
	username TEXT DEFAULT '', password TEXT DEFAULT '', firstname TEXT DEFAULT '', surname TEXT DEFAULT '',
	jobtitle TEXT DEFAULT '', companyid TEXT DEFAULT '', profilepicture TEXT DEFAULT '',
	usergroup INTEGER DEFAULT 0, status INTEGER DEFAULT 0, user_active INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.employee', 'DATA_employee');
INSERT INTO DATA_employee (employeeid, username, password, firstname, surname, jobtitle, companyid, profilepicture, usergroup, status, user_active) VALUES
	(1, 'support', 'support', 'Support', 'User', 'Support', 'EMP-0001', '', 1, 1, 1),
	(2, 'jsmith', 'pass123', 'John', 'Smith', 'Site Manager', 'EMP-0002',
	'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOYsGQdVsQwtCQADgl4gfFF43IAAAAASUVORK5CYII=', 1, 1, 1),
	(3, 'bjones', 'pass456', 'Bob', 'Jones', 'Labourer', 'EMP-0003', '', 2, 1, 1),
	(4, 'olduser', 'pass789', 'Old', 'User', 'Labourer', 'EMP-0004', '', 2, 0, 0),
	(5, 'mlee', 'pass321', 'Mary', 'Lee', 'Safety Officer', 'EMP-0005', '', 1, 1, 1);

-- user group permissions
CREATE TABLE DATA_usergroup_permissions (_id INTEGER PRIMARY KEY AUTOINCREMENT, usergroupid INTEGER DEFAULT 0,
	code TEXT DEFAULT '', level INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.usergrouppermissions', 'DATA_usergroup_permissions');
INSERT INTO DATA_usergroup_permissions (usergroupid, code, level) VALUES (1, 'TTX', 3), (2, 'TTX', 1);

-- projects
CREATE TABLE DATA_projects (_id INTEGER PRIMARY KEY AUTOINCREMENT, projectid INTEGER DEFAULT 0,
	sitename TEXT DEFAULT '', reference TEXT DEFAULT '', region TEXT DEFAULT '', country TEXT DEFAULT '',
	logo TEXT DEFAULT '', catid INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.projects', 'DATA_projects');
INSERT INTO DATA_projects (projectid, sitename, reference, region, country, catid) VALUES
	(10, 'North Site', 'NS-01', 'North', 'UK', 1),
	(11, 'River Bridge', 'RB-02', 'Midlands', 'UK', 2),
	(12, 'East Depot', 'ED-03', 'East', 'UK', 2);

-- projects <-> employees
CREATE TABLE DATA_project_employee (_id INTEGER PRIMARY KEY AUTOINCREMENT, projectid INTEGER DEFAULT 0,
	employeeid INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.project_employee', 'DATA_project_employee');
INSERT INTO DATA_project_employee (projectid, employeeid) VALUES (10, 2), (10, 3), (10, 4), (11, 2), (12, 5);

-- project category permissions
CREATE TABLE DATA_projectpermissions (_id INTEGER PRIMARY KEY AUTOINCREMENT, employeeid INTEGER DEFAULT 0,
	catid INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.projectpermissions', 'DATA_projectpermissions');
INSERT INTO DATA_projectpermissions (employeeid, catid) VALUES (5, 2);

-- subcontractors, their employees and their attendance of server talks
CREATE TABLE DATA_subcontractors (_id INTEGER PRIMARY KEY AUTOINCREMENT, subcontractorid INTEGER DEFAULT 0,
	companyname TEXT DEFAULT '');
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.subcontractors', 'DATA_subcontractors');
INSERT INTO DATA_subcontractors (subcontractorid, companyname) VALUES (30, 'Acme Scaffolding'), (31, 'Bright Electrical');

CREATE TABLE DATA_subemployees (_id INTEGER PRIMARY KEY AUTOINCREMENT, subemployeeid INTEGER DEFAULT 0,
	subid INTEGER DEFAULT 0, firstname TEXT DEFAULT '', surname TEXT DEFAULT '', jobtitle TEXT DEFAULT '',
	profilepic TEXT DEFAULT '');
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.subemployees', 'DATA_subemployees');
INSERT INTO DATA_subemployees (subemployeeid, subid, firstname, surname, jobtitle) VALUES
	(40, 30, 'Sam', 'Tate', 'Scaffolder'), (41, 30, 'Ann', 'Ray', 'Scaffolder'), (42, 31, 'Lee', 'Fox', 'Electrician');

CREATE TABLE DATA_subemployee_toolbox (_id INTEGER PRIMARY KEY AUTOINCREMENT, toolboxid INTEGER DEFAULT 0,
	subemployeeid INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.subemployee_toolbox', 'DATA_subemployee_toolbox');
INSERT INTO DATA_subemployee_toolbox (toolboxid, subemployeeid) VALUES (70, 40);

-- options
CREATE TABLE DATA_options (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT DEFAULT '', value TEXT DEFAULT '');
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.options', 'DATA_options');
INSERT INTO DATA_options (name, value) VALUES ('TTX_externals', '1'), ('TTX_presentorManditory', '0'), ('TTX_nfcOnly', '0');

-- events for the server (date in seconds)
CREATE TABLE UP_events (_id INTEGER PRIMARY KEY AUTOINCREMENT, source TEXT DEFAULT '', sourceid INTEGER DEFAULT 0,
	date INTEGER DEFAULT 0, createdby INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.up_events', 'UP_events');

-- sync status, one row per synced table (next and lastsync in ms)
CREATE TABLE SYNC_status (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE DEFAULT '',
	status INTEGER DEFAULT 0, due INTEGER DEFAULT 0, next INTEGER DEFAULT 0, lastsync INTEGER DEFAULT 0);
INSERT INTO authorities VALUES ('com.tormevel.flexconnector.sync', 'SYNC_status');
INSERT INTO SYNC_status (name, status, due, next) VALUES
	('toolboxtalks', 1, 0, 0), ('toolbox_checks', 1, 0, 0), ('toolbox_library', 1, 0, 0),
	('toolboxattendance', 1, 0, 0), ('up_toolbox', 1, 0, 0), ('subemployee_toolbox', 1, 0, 0),
	('projects', 1, 0, 0), ('employee', 1, 0, 0), ('subcontractors', 1, 0, 0), ('subemployees', 1, 0, 0),
	('options', 1, 0, 0), ('up_events', 1, 0, 0), ('up_toolboxattendance', 1, 0, 0), ('up_toolboxchecks', 1, 0, 0);
CREATE TABLE DATA_TTX_library (_id INTEGER PRIMARY KEY AUTOINCREMENT, toolboxlibid INTEGER DEFAULT 0, name TEXT DEFAULT '', description TEXT DEFAULT '');
INSERT INTO authorities (authority, tablename) VALUES ('com.tormevel.flexconnector.toolbox_library', 'DATA_TTX_library');
INSERT INTO DATA_TTX_library (_id, toolboxlibid, name, description) VALUES (50, 50, 'Working at Height', '<h3>Working at Height</h3><p>Use a harness above 2 m, check anchor points and know the rescue plan.</p>');
INSERT INTO DATA_TTX_library (_id, toolboxlibid, name, description) VALUES (51, 51, 'Manual Handling', '<h3>Manual Handling</h3><p>Bend the knees, keep the load close and ask for help with heavy items.</p>');

CREATE TABLE DATA_TTX_checks (_id INTEGER PRIMARY KEY AUTOINCREMENT, toolboxlibcheckid INTEGER DEFAULT 0, libid INTEGER DEFAULT 0, name TEXT DEFAULT '');
INSERT INTO authorities (authority, tablename) VALUES ('com.tormevel.flexconnector.toolbox_checks', 'DATA_TTX_checks');
INSERT INTO DATA_TTX_checks (_id, toolboxlibcheckid, libid, name) VALUES (60, 60, 50, 'Harness inspected');
INSERT INTO DATA_TTX_checks (_id, toolboxlibcheckid, libid, name) VALUES (61, 61, 50, 'Anchor points checked');
INSERT INTO DATA_TTX_checks (_id, toolboxlibcheckid, libid, name) VALUES (62, 62, 50, 'Rescue plan briefed');
INSERT INTO DATA_TTX_checks (_id, toolboxlibcheckid, libid, name) VALUES (63, 63, 51, 'Lifting technique shown');

CREATE TABLE DATA_TTX_toolbox (_id INTEGER PRIMARY KEY AUTOINCREMENT, toolboxid INTEGER DEFAULT 0, owner INTEGER DEFAULT 0, presenter INTEGER DEFAULT 0, projectid INTEGER DEFAULT 0, topic TEXT DEFAULT '', date INTEGER DEFAULT 0, status INTEGER DEFAULT 0, content TEXT DEFAULT '', libid INTEGER DEFAULT 0);
INSERT INTO authorities (authority, tablename) VALUES ('com.tormevel.flexconnector.toolboxtalks', 'DATA_TTX_toolbox');
INSERT INTO DATA_TTX_toolbox (_id, toolboxid, owner, presenter, projectid, topic, date, status, content, libid) VALUES (70, 70, 2, 2, 10, 'Ladder Safety', 1700000000, 1, '<h3>Ladder Safety</h3><p>Inspect the ladder, keep three points of contact and never overreach.</p>', 50);
INSERT INTO DATA_TTX_toolbox (_id, toolboxid, owner, presenter, projectid, topic, date, status, content, libid) VALUES (71, 71, 3, 3, 10, 'Safe Lifting', 1700086400, 1, '<h3>Safe Lifting</h3><p>Plan the lift and clear the route first.</p>', 51);

CREATE TABLE DATA_TTX_attendance (_id INTEGER PRIMARY KEY AUTOINCREMENT, toolboxid INTEGER DEFAULT 0, employeeid INTEGER DEFAULT 0);
INSERT INTO authorities (authority, tablename) VALUES ('com.tormevel.flexconnector.toolboxattendance', 'DATA_TTX_attendance');
INSERT INTO DATA_TTX_attendance (toolboxid, employeeid) VALUES (70, 3);

CREATE TABLE UP_TTX_toolbox (_id INTEGER PRIMARY KEY AUTOINCREMENT, masterid INTEGER DEFAULT 0, owner INTEGER DEFAULT 0, projectid INTEGER DEFAULT 0, presenter INTEGER DEFAULT 0, topic TEXT DEFAULT '', date INTEGER, libid INTEGER DEFAULT 0, hidden INTEGER DEFAULT 0, completed INTEGER DEFAULT 0, presenter_signature TEXT DEFAULT '', comment TEXT DEFAULT '');
INSERT INTO authorities (authority, tablename) VALUES ('com.tormevel.flexconnector.up_toolbox', 'UP_TTX_toolbox');

CREATE TABLE UP_TTX_attendance (_id INTEGER PRIMARY KEY AUTOINCREMENT, lcid INTEGER DEFAULT 0, courseid INTEGER DEFAULT 0, employeeid INTEGER DEFAULT 0, company INTEGER DEFAULT 0, nfc INTEGER DEFAULT 0, submitted INTEGER DEFAULT 0, signature TEXT DEFAULT '');
INSERT INTO authorities (authority, tablename) VALUES ('com.tormevel.flexconnector.up_toolboxattendance', 'UP_TTX_attendance');

CREATE TABLE UP_TTX_checks (_id INTEGER PRIMARY KEY AUTOINCREMENT, lcid INTEGER DEFAULT 0, serverid INTEGER DEFAULT 0, checkid INTEGER DEFAULT 0, answer INTEGER DEFAULT 0);
INSERT INTO authorities (authority, tablename) VALUES ('com.tormevel.flexconnector.up_toolboxchecks', 'UP_TTX_checks');
