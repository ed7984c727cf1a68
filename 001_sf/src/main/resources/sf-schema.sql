CREATE TABLE folder (
    id VARCHAR(32) PRIMARY KEY,
    title VARCHAR(255) NOT NULL,
    path VARCHAR(1024) NOT NULL,
    parent_folder_path VARCHAR(1024),
    project_path VARCHAR(1024) NOT NULL,
    is_deleted BOOLEAN DEFAULT FALSE NOT NULL
);
