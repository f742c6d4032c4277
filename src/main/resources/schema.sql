CREATE TABLE service (
  name VARCHAR(100) PRIMARY KEY,
  display_name VARCHAR(255),
  type VARCHAR(100),
  deployed BOOLEAN DEFAULT TRUE
);

CREATE TABLE store_type (
  id BIGINT PRIMARY KEY,
  name VARCHAR(100),
  display_name VARCHAR(255)
);

CREATE TABLE service_store_type (
  service_name VARCHAR(100) NOT NULL REFERENCES service(name),
  store_type BIGINT NOT NULL,
  PRIMARY KEY (service_name, store_type)
);

CREATE TABLE locale (
  name VARCHAR(20) PRIMARY KEY,
  language VARCHAR(100),
  country VARCHAR(100),
  date_format VARCHAR(50)
);

CREATE TABLE currency (
  code VARCHAR(3) PRIMARY KEY,
  symbol VARCHAR(10),
  name VARCHAR(100)
);

CREATE TABLE country (
  code VARCHAR(3) PRIMARY KEY,
  name VARCHAR(100) UNIQUE
);

CREATE TABLE timezone (
  id VARCHAR(100) PRIMARY KEY,
  name VARCHAR(255)
);

CREATE TABLE business (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255) NOT NULL,
  description VARCHAR(2500),
  status INT,
  storage_service_url VARCHAR(2000),
  cdn_url VARCHAR(2000),
  logo_url VARCHAR(2000),
  default_locale VARCHAR(20),
  default_currency VARCHAR(3),
  created_by VARCHAR(100),
  created_time TIMESTAMP,
  updated_by VARCHAR(100),
  updated_time TIMESTAMP,
  CONSTRAINT uk_business_name UNIQUE (name)
);

CREATE TABLE business_property (
  business_id BIGINT NOT NULL REFERENCES business(id),
  name VARCHAR(100) NOT NULL,
  value VARCHAR(2000),
  created_by VARCHAR(100),
  created_time TIMESTAMP,
  updated_by VARCHAR(100),
  updated_time TIMESTAMP,
  PRIMARY KEY (business_id, name)
);

CREATE TABLE business_service (
  business_id BIGINT NOT NULL REFERENCES business(id),
  name VARCHAR(100) NOT NULL,
  status INT,
  PRIMARY KEY (business_id, name)
);

CREATE TABLE store (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  business_id BIGINT NOT NULL REFERENCES business(id),
  name VARCHAR(255) NOT NULL,
  status INT,
  type INT,
  time_zone VARCHAR(100),
  preview_url VARCHAR(2000),
  launch_url VARCHAR(2000),
  logo_url VARCHAR(2000),
  default_locale VARCHAR(20),
  default_shipping_region VARCHAR(3),
  default_currency VARCHAR(3),
  allow_preview BOOLEAN DEFAULT FALSE,
  created_by VARCHAR(100),
  created_time TIMESTAMP,
  updated_by VARCHAR(100),
  updated_time TIMESTAMP
);

CREATE TABLE store_property (
  store_id BIGINT NOT NULL REFERENCES store(id),
  name VARCHAR(50) NOT NULL,
  value VARCHAR(5000),
  description VARCHAR(2500),
  PRIMARY KEY (store_id, name)
);

CREATE TABLE store_locale (
  store_id BIGINT NOT NULL REFERENCES store(id),
  locale VARCHAR(20) NOT NULL,
  PRIMARY KEY (store_id, locale)
);

CREATE TABLE store_currency (
  store_id BIGINT NOT NULL REFERENCES store(id),
  currency VARCHAR(3) NOT NULL,
  PRIMARY KEY (store_id, currency)
);

CREATE TABLE store_shipping (
  store_id BIGINT NOT NULL REFERENCES store(id),
  country_code VARCHAR(3) NOT NULL,
  PRIMARY KEY (store_id, country_code)
);

CREATE TABLE store_association (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  store_id BIGINT NOT NULL REFERENCES store(id),
  name VARCHAR(100) NOT NULL,
  collection_id BIGINT,
  default_association BOOLEAN DEFAULT FALSE,
  created_by VARCHAR(100),
  created_time TIMESTAMP,
  updated_by VARCHAR(100),
  updated_time TIMESTAMP,
  CONSTRAINT uk_store_association UNIQUE (store_id, name, collection_id)
);

CREATE TABLE store_association_property (
  association_id BIGINT NOT NULL REFERENCES store_association(id),
  name VARCHAR(50) NOT NULL,
  value VARCHAR(5000),
  association_name VARCHAR(100),
  store_id BIGINT,
  collection_id BIGINT,
  PRIMARY KEY (association_id, name),
  CONSTRAINT uk_store_association_property UNIQUE (store_id, name, association_name, collection_id)
);

CREATE TABLE store_jurisdiction (
  association_id BIGINT NOT NULL REFERENCES store_association(id),
  country_code VARCHAR(3) NOT NULL,
  document_id VARCHAR(255),
  store_id BIGINT,
  association_name VARCHAR(100),
  PRIMARY KEY (association_id, country_code)
);

CREATE TABLE service_property (
  service_name VARCHAR(100) NOT NULL REFERENCES service(name),
  name VARCHAR(50) NOT NULL,
  value VARCHAR(5000),
  display_name VARCHAR(255),
  description VARCHAR(2500),
  type VARCHAR(50),
  ui_element_type VARCHAR(50),
  editable BOOLEAN DEFAULT FALSE,
  options VARCHAR(2000),
  required BOOLEAN DEFAULT FALSE,
  valitaion_pattern VARCHAR(500),
  PRIMARY KEY (name, service_name)
);

CREATE TABLE store_service_property (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  business_id BIGINT NOT NULL,
  store_id BIGINT NOT NULL REFERENCES store(id),
  service_name VARCHAR(100),
  name VARCHAR(50) NOT NULL,
  value VARCHAR(5000),
  created_by VARCHAR(100),
  created_time TIMESTAMP,
  updated_by VARCHAR(100),
  updated_time TIMESTAMP,
  FOREIGN KEY (name, service_name) REFERENCES service_property(name, service_name),
  CONSTRAINT uk_store_service_property UNIQUE (business_id, store_id, service_name, name)
);
