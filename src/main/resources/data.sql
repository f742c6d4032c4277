INSERT INTO currency (code, symbol, name) VALUES
  ('USD', '$', 'US Dollar'), ('EUR', '€', 'Euro'), ('GBP', '£', 'British Pound'),
  ('INR', '₹', 'Indian Rupee'), ('CAD', 'CA$', 'Canadian Dollar'), ('JPY', '¥', 'Japanese Yen');

INSERT INTO locale (name, language, country, date_format) VALUES
  ('en_US', 'English', 'United States', 'MM/dd/yyyy'), ('en_GB', 'English', 'United Kingdom', 'dd/MM/yyyy'),
  ('fr_FR', 'French', 'France', 'dd/MM/yyyy'), ('de_DE', 'German', 'Germany', 'dd.MM.yyyy'),
  ('es_ES', 'Spanish', 'Spain', 'dd/MM/yyyy');

INSERT INTO country (code, name) VALUES
  ('US', 'United States'), ('GB', 'United Kingdom'), ('FR', 'France'), ('DE', 'Germany'),
  ('ES', 'Spain'), ('IN', 'India'), ('CA', 'Canada');

INSERT INTO timezone (id, name) VALUES
  ('UTC', '(GMT0:00) UTC'), ('America/New_York', '(GMT-5:00) America/New_York'),
  ('Europe/London', '(GMT0:00) Europe/London'), ('Asia/Kolkata', '(GMT+5:30) Asia/Kolkata');

INSERT INTO store_type (id, name, display_name) VALUES
  (1, 'B2C', 'Business 2 Customer'), (2, 'B2B', 'Business 2 Business');

INSERT INTO service (name, display_name, type, deployed) VALUES
  ('auth', 'Auth', 'microservice', TRUE), ('account', 'Account', 'microservice', TRUE),
  ('search', 'Search', 'microservice', TRUE), ('merchandising', 'Merchandising', 'microservice', TRUE),
  ('merchandise', 'Merchandise', 'microservice', TRUE), ('promotion', 'Promotion', 'microservice', TRUE),
  ('customer', 'Customer', 'microservice', TRUE), ('user', 'User', 'microservice', TRUE),
  ('notification', 'Notification', 'microservice', TRUE), ('order', 'Order', 'microservice', TRUE),
  ('oms', 'OMS', 'microservice', TRUE), ('pricing', 'Pricing', 'microservice', TRUE),
  ('price', 'Price', 'microservice', TRUE), ('payment', 'Payment', 'microservice', TRUE),
  ('report', 'Report', 'microservice', TRUE), ('cartcheckout', 'Cart Checkout', 'microservice', TRUE),
  ('cart', 'Cart', 'microservice', TRUE), ('catalog', 'Catalog', 'microservice', TRUE),
  ('list', 'List', 'microservice', TRUE), ('address', 'Address', 'microservice', TRUE),
  ('shipping', 'Shipping', 'microservice', TRUE), ('tax', 'Tax', 'microservice', TRUE),
  ('feed', 'Feed', 'microservice', TRUE), ('foundation', 'Foundation', 'microservice', TRUE),
  ('cje', 'CJE', 'microservice', TRUE), ('content', 'Content', 'microservice', TRUE),
  ('fulfillment', 'Fulfillment', 'microservice', TRUE), ('inventory', 'Inventory', 'microservice', TRUE),
  ('loyalty', 'Loyalty', 'microservice', TRUE), ('marketting', 'Marketing', 'microservice', TRUE),
  ('recommendation', 'Recommendation', 'microservice', TRUE), ('studio', 'Studio', 'microservice', TRUE),
  ('subscription', 'Subscription', 'microservice', TRUE), ('ratingsreviews', 'Ratings and Reviews', 'microservice', TRUE);

INSERT INTO service_store_type (service_name, store_type) SELECT name, 1 FROM service;
INSERT INTO service_store_type (service_name, store_type) SELECT name, 2 FROM service;

INSERT INTO service_property (service_name, name, value, display_name, description, type, ui_element_type, editable, options, required, valitaion_pattern) VALUES
  ('catalog', 'enableCheckInventory', 'true', 'Check Inventory', 'Enable check inventory', 'boolean', 'toggle', TRUE, 'true,false', FALSE, 'true|false'),
  ('catalog', 'pageSize', '20', 'Page Size', 'Products shown on a page', 'number', 'text', TRUE, NULL, FALSE, '[0-9]+'),
  ('order', 'autoCancelDays', '7', 'Auto Cancel Days', 'Days before an unpaid order is cancelled', 'number', 'text', TRUE, NULL, FALSE, '[0-9]+'),
  ('loyalty', 'pointsPerDollar', '1', 'Points Per Dollar', 'Loyalty points earned for each dollar', 'number', 'text', TRUE, NULL, FALSE, '[0-9]+');
