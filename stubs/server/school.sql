-- Data of the school-server stand-in (stubs/server, schoolserver.SchoolServer).
-- Loaded into a fresh in-memory H2 database on every start. Plain SQL: schema, then seed rows.
-- School ids are the school codes (the part of a student's registration number before "/").
-- Logins: students HGSB/2024/1..5, HGSF/2024/1, HGSJ/2024/1; teachers T101, T102 (HGSB), T201 (HGSF),
-- T301 (HGSJ); principals P100 (HGSB), P200 (HGSF), P300 (HGSJ). Every password is 1234.

CREATE TABLE school (school_id VARCHAR(10) PRIMARY KEY, school_name VARCHAR(100) NOT NULL,
  access_code VARCHAR(40) NOT NULL);
CREATE TABLE school_class (class_id INT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, class_name VARCHAR(20) NOT NULL);
CREATE TABLE section (section_id INT PRIMARY KEY, class_id INT NOT NULL, section_name VARCHAR(10) NOT NULL);
-- login_type: '1' teacher, '2' principal
CREATE TABLE staff (user_id VARCHAR(20) PRIMARY KEY, school_id VARCHAR(10) NOT NULL, password VARCHAR(40) NOT NULL,
  user_name VARCHAR(80) NOT NULL, login_type VARCHAR(5) NOT NULL, device_id VARCHAR(400));
CREATE TABLE teacher_section (user_id VARCHAR(20) NOT NULL, section_id INT NOT NULL, PRIMARY KEY (user_id, section_id));
CREATE TABLE vehicle (veh_id INT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, veh_no VARCHAR(30) NOT NULL);
CREATE TABLE route (route_id INT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, route_name VARCHAR(60) NOT NULL, veh_id INT);
CREATE TABLE route_stop (route_id INT NOT NULL, seq INT NOT NULL, stop_name VARCHAR(60) NOT NULL, PRIMARY KEY (route_id, seq));
CREATE TABLE bus_staff (employee_id VARCHAR(20) PRIMARY KEY, school_id VARCHAR(10) NOT NULL, employee_name VARCHAR(60) NOT NULL);
CREATE TABLE driver (driver_id INT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, driver_name VARCHAR(60) NOT NULL);
CREATE TABLE student (reg_code VARCHAR(30) PRIMARY KEY, school_id VARCHAR(10) NOT NULL, password VARCHAR(40) NOT NULL,
  admission_no VARCHAR(20) NOT NULL, roll_no INT NOT NULL, fname VARCHAR(40) NOT NULL, lname VARCHAR(40) NOT NULL,
  father_name VARCHAR(60), mother_name VARCHAR(60), dob DATE, gender VARCHAR(10), address VARCHAR(200),
  mobile_no VARCHAR(20), house_name VARCHAR(30), stream VARCHAR(30), session_name VARCHAR(10), photo VARCHAR(60),
  section_id INT NOT NULL, route_id INT, device_id VARCHAR(400));
-- status: 'P' present, 'A' absent
CREATE TABLE attendance (reg_code VARCHAR(30) NOT NULL, att_date DATE NOT NULL, status VARCHAR(2) NOT NULL,
  marked_by VARCHAR(20), PRIMARY KEY (reg_code, att_date));
CREATE TABLE bus_attendance (id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10), user_id VARCHAR(20),
  admission_no VARCHAR(20), att_date DATE, att_slot VARCHAR(10), route_id VARCHAR(20), bus_no VARCHAR(30),
  staff_id VARCHAR(20), bus_driver VARCHAR(60), status VARCHAR(2));
-- day_no: 1 Monday .. 6 Saturday
CREATE TABLE timetable (id INT AUTO_INCREMENT PRIMARY KEY, section_id INT NOT NULL, day_no INT NOT NULL,
  start_time VARCHAR(5) NOT NULL, end_time VARCHAR(5) NOT NULL, subject_name VARCHAR(40) NOT NULL, teacher_name VARCHAR(60));
CREATE TABLE exam (exam_id INT PRIMARY KEY, class_id INT NOT NULL, exam_name VARCHAR(60) NOT NULL);
CREATE TABLE exam_paper (id INT AUTO_INCREMENT PRIMARY KEY, exam_id INT NOT NULL, subject_name VARCHAR(40) NOT NULL,
  exam_date DATE NOT NULL, start_time VARCHAR(10) NOT NULL, end_time VARCHAR(10) NOT NULL);
CREATE TABLE marks (exam_id INT NOT NULL, reg_code VARCHAR(30) NOT NULL, subject_name VARCHAR(40) NOT NULL,
  marks VARCHAR(10) NOT NULL, PRIMARY KEY (exam_id, reg_code, subject_name));
CREATE TABLE holiday (id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, hdate DATE NOT NULL, hname VARCHAR(60) NOT NULL);
CREATE TABLE school_event (id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, start_date DATE NOT NULL,
  start_time VARCHAR(10) NOT NULL, end_date DATE, event_name VARCHAR(80) NOT NULL, group_name VARCHAR(40), event_details VARCHAR(300));
CREATE TABLE notice (id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, notice_type VARCHAR(30) NOT NULL,
  notice_date DATE NOT NULL, notice_details VARCHAR(500) NOT NULL);
CREATE TABLE activity (id INT AUTO_INCREMENT PRIMARY KEY, reg_code VARCHAR(30) NOT NULL, activity_date DATE NOT NULL,
  event_name VARCHAR(80) NOT NULL, types VARCHAR(30), act_position VARCHAR(30), details VARCHAR(300));
-- section_id NULL: every section of the class. homework_file: a stored file name (under HOMEWORK/), a full URL, or 'no_file'
CREATE TABLE homework (homework_id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, class_id INT NOT NULL,
  section_id INT, subject_name VARCHAR(60) NOT NULL, homework VARCHAR(1000) NOT NULL, homework_file VARCHAR(300) NOT NULL,
  cdate DATE NOT NULL, user_id VARCHAR(20));
CREATE TABLE diary (dairy_id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, class_id INT NOT NULL,
  section_id INT, topic VARCHAR(200) NOT NULL, subject VARCHAR(60), dairy_date DATE NOT NULL,
  description VARCHAR(2000) NOT NULL, user_id VARCHAR(20));
CREATE TABLE lab_schedule (lab_id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10) NOT NULL, class_id INT NOT NULL,
  section_id INT, lab_name VARCHAR(100) NOT NULL, lab_date DATE NOT NULL, remarks VARCHAR(500), sign_lab VARCHAR(60),
  sign_st VARCHAR(60), sign_principal VARCHAR(60), user_id VARCHAR(20));
CREATE TABLE fee_bill (id INT AUTO_INCREMENT PRIMARY KEY, reg_code VARCHAR(30) NOT NULL, bill_month VARCHAR(20) NOT NULL,
  amount INT NOT NULL, due_date DATE NOT NULL);
CREATE TABLE fee_receipt (id INT AUTO_INCREMENT PRIMARY KEY, reg_code VARCHAR(30) NOT NULL, amount INT NOT NULL,
  receipt_date DATE NOT NULL, order_id VARCHAR(60), method VARCHAR(30), transaction_id VARCHAR(80));
-- online payment orders (CCAvenue through bhimtal_ini_pay_log, Razorpay through fee_receipt_api / fee_receipt_order_api)
CREATE TABLE pay_order (order_id VARCHAR(60) PRIMARY KEY, reg_code VARCHAR(30) NOT NULL, amount INT NOT NULL,
  gateway VARCHAR(20) NOT NULL, status VARCHAR(30) NOT NULL, method VARCHAR(30), transaction_id VARCHAR(80),
  created TIMESTAMP DEFAULT CURRENT_TIMESTAMP, updated TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
-- queries and push messages (push_tnotification, push_snotification, bus_delay)
CREATE TABLE message (id INT AUTO_INCREMENT PRIMARY KEY, school_id VARCHAR(10), from_user VARCHAR(30),
  to_user_type VARCHAR(20), to_user_id VARCHAR(30), message VARCHAR(2000), created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
-- files served under /views/manage_student/<name>: homework attachments (HOMEWORK/...) and photos (php/pdf/res/<school>/...)
CREATE TABLE stored_file (name VARCHAR(300) PRIMARY KEY, content_type VARCHAR(60) NOT NULL, data VARBINARY NOT NULL);

INSERT INTO school VALUES
 ('HGSB', 'Hill Grove School, Bhimtal', 'AVSTAND01HGSB'),
 ('HGSF', 'Hill Grove School, Faridabad', 'AVSTAND01HGSF'),
 ('HGSJ', 'Hill Grove School, Jammu', 'AVSTAND01HGSJ');

INSERT INTO school_class VALUES (1, 'HGSB', 'IX'), (2, 'HGSB', 'X'), (3, 'HGSF', 'X'), (4, 'HGSJ', 'X');
INSERT INTO section VALUES (11, 1, 'A'), (21, 2, 'A'), (22, 2, 'B'), (31, 3, 'A'), (41, 4, 'A');

INSERT INTO staff VALUES
 ('T101', 'HGSB', '1234', 'Neha Rawat', '1', NULL),
 ('T102', 'HGSB', '1234', 'Vikram Negi', '1', NULL),
 ('P100', 'HGSB', '1234', 'Anil Pant', '2', NULL),
 ('T201', 'HGSF', '1234', 'Sunita Arora', '1', NULL),
 ('P200', 'HGSF', '1234', 'Rajiv Malhotra', '2', NULL),
 ('T301', 'HGSJ', '1234', 'Farooq Mir', '1', NULL),
 ('P300', 'HGSJ', '1234', 'Kavita Sharma', '2', NULL);
-- one section per class per teacher (Teacher_WriteQueryFragement pairs class_info and section_info by index)
INSERT INTO teacher_section VALUES ('T101', 11), ('T101', 21), ('T102', 22), ('T201', 31), ('T301', 41);

INSERT INTO vehicle VALUES (1, 'HGSB', 'UK04 PA 1234'), (2, 'HGSB', 'UK04 PA 5678'), (3, 'HGSF', 'HR51 B 4321'),
 (4, 'HGSJ', 'JK02 C 1111');
INSERT INTO route VALUES (1, 'HGSB', 'Bhimtal - Bhowali', 1), (2, 'HGSB', 'Bhimtal - Haldwani', 2),
 (3, 'HGSF', 'Sector 15 - NIT', 3), (4, 'HGSJ', 'Gandhi Nagar - Bahu Fort', 4);
INSERT INTO route_stop VALUES
 (1, 1, 'Bhimtal Bus Stand'), (1, 2, 'Mehragaon'), (1, 3, 'Bhowali Market'),
 (2, 1, 'Bhimtal Lake'), (2, 2, 'Kathgodam'), (2, 3, 'Haldwani Station'),
 (3, 1, 'Sector 15 Market'), (3, 2, 'NIT Chowk'),
 (4, 1, 'Gandhi Nagar'), (4, 2, 'Bahu Fort');
INSERT INTO bus_staff VALUES ('E01', 'HGSB', 'Ramesh Kumar'), ('E02', 'HGSB', 'Suresh Chand'),
 ('E03', 'HGSF', 'Manoj Yadav'), ('E04', 'HGSJ', 'Bilal Ahmed');
INSERT INTO driver VALUES (1, 'HGSB', 'Mohan Singh'), (2, 'HGSB', 'Prakash Joshi'), (3, 'HGSF', 'Harpal Singh'),
 (4, 'HGSJ', 'Tariq Lone');

INSERT INTO student VALUES
 ('HGSB/2024/1', 'HGSB', '1234', '1001', 1, 'Aarav', 'Sharma', 'Rakesh Sharma', 'Pooja Sharma', DATE '2011-05-14', 'Male',
  'Near Lake View, Bhimtal', '9876500001', 'Tagore', 'Science', '2026-27', 'aarav.png', 21, 1, NULL),
 ('HGSB/2024/2', 'HGSB', '1234', '1002', 2, 'Diya', 'Verma', 'Amit Verma', 'Ritu Verma', DATE '2011-08-02', 'Female',
  'Mall Road, Bhowali', '9876500002', 'Raman', 'Science', '2026-27', 'diya.png', 21, 1, 'seed-token-diya'),
 ('HGSB/2024/3', 'HGSB', '1234', '1003', 3, 'Kabir', 'Singh', 'Harpreet Singh', 'Simran Kaur', DATE '2011-01-20', 'Male',
  'Kathgodam Road, Haldwani', '9876500003', 'Tagore', 'Commerce', '2026-27', 'kabir.png', 21, 2, NULL),
 ('HGSB/2024/4', 'HGSB', '1234', '1004', 1, 'Meera', 'Joshi', 'Deepak Joshi', 'Anita Joshi', DATE '2011-11-11', 'Female',
  'Sattal Road, Bhimtal', '9876500004', 'Raman', 'Science', '2026-27', 'meera.png', 22, 2, 'seed-token-meera'),
 ('HGSB/2024/5', 'HGSB', '1234', '1005', 1, 'Rohan', 'Bisht', 'Gopal Bisht', 'Lata Bisht', DATE '2012-03-09', 'Male',
  'Naukuchiatal', '9876500005', 'Bose', 'General', '2026-27', 'rohan.png', 11, 1, NULL),
 ('HGSF/2024/1', 'HGSF', '1234', '2001', 1, 'Ishaan', 'Gupta', 'Sanjay Gupta', 'Neelam Gupta', DATE '2011-07-07', 'Male',
  'Sector 15, Faridabad', '9876500006', 'Ashoka', 'Science', '2026-27', 'ishaan.png', 31, 3, NULL),
 ('HGSJ/2024/1', 'HGSJ', '1234', '3001', 1, 'Anaya', 'Koul', 'Vivek Koul', 'Shalini Koul', DATE '2011-09-30', 'Female',
  'Gandhi Nagar, Jammu', '9876500007', 'Chenab', 'Science', '2026-27', 'anaya.png', 41, 4, NULL);

INSERT INTO timetable (section_id, day_no, start_time, end_time, subject_name, teacher_name) VALUES
 (21, 1, '09:00', '09:45', 'Mathematics', 'Neha Rawat'), (21, 1, '09:45', '10:30', 'English', 'Vikram Negi'),
 (21, 2, '09:00', '09:45', 'Science', 'Neha Rawat'), (21, 2, '09:45', '10:30', 'Hindi', 'Vikram Negi'),
 (21, 3, '09:00', '09:45', 'Social Science', 'Vikram Negi'), (21, 4, '09:00', '09:45', 'Mathematics', 'Neha Rawat'),
 (21, 5, '09:00', '09:45', 'Science', 'Neha Rawat'), (21, 6, '09:00', '09:45', 'Computer', 'Vikram Negi'),
 (22, 1, '09:00', '09:45', 'English', 'Vikram Negi'), (22, 2, '09:00', '09:45', 'Mathematics', 'Neha Rawat'),
 (11, 1, '09:00', '09:45', 'Hindi', 'Neha Rawat'), (11, 2, '09:00', '09:45', 'Science', 'Vikram Negi'),
 (31, 1, '08:30', '09:15', 'Mathematics', 'Sunita Arora'), (41, 1, '09:30', '10:15', 'English', 'Farooq Mir');

INSERT INTO exam VALUES (1, 2, 'Half Yearly 2026'), (2, 2, 'Annual 2027'), (3, 1, 'Half Yearly 2026'),
 (4, 3, 'Half Yearly 2026'), (5, 4, 'Half Yearly 2026');
INSERT INTO exam_paper (exam_id, subject_name, exam_date, start_time, end_time) VALUES
 (1, 'English', DATE '2026-09-21', '09:00 AM', '12:00 PM'), (1, 'Mathematics', DATE '2026-09-23', '09:00 AM', '12:00 PM'),
 (1, 'Science', DATE '2026-09-25', '09:00 AM', '12:00 PM'),
 (2, 'English', DATE '2027-03-02', '09:00 AM', '12:00 PM'), (2, 'Mathematics', DATE '2027-03-05', '09:00 AM', '12:00 PM'),
 (2, 'Science', DATE '2027-03-08', '09:00 AM', '12:00 PM'), (2, 'Hindi', DATE '2027-03-10', '09:00 AM', '12:00 PM'),
 (3, 'Hindi', DATE '2026-09-22', '09:00 AM', '12:00 PM'), (3, 'Science', DATE '2026-09-24', '09:00 AM', '12:00 PM'),
 (4, 'Mathematics', DATE '2026-09-22', '10:00 AM', '01:00 PM'), (5, 'English', DATE '2026-09-22', '10:00 AM', '01:00 PM');
INSERT INTO marks VALUES
 (1, 'HGSB/2024/1', 'English', '78'), (1, 'HGSB/2024/1', 'Mathematics', '91'), (1, 'HGSB/2024/1', 'Science', '84'),
 (1, 'HGSB/2024/2', 'English', '88'), (1, 'HGSB/2024/2', 'Mathematics', '73'), (1, 'HGSB/2024/2', 'Science', '90'),
 (1, 'HGSB/2024/3', 'English', '65'), (1, 'HGSB/2024/3', 'Mathematics', '58'),
 (1, 'HGSB/2024/4', 'English', '81'), (1, 'HGSB/2024/4', 'Mathematics', '77'), (1, 'HGSB/2024/4', 'Science', '69'),
 (3, 'HGSB/2024/5', 'Hindi', '72'), (3, 'HGSB/2024/5', 'Science', '80'),
 (4, 'HGSF/2024/1', 'Mathematics', '86'), (5, 'HGSJ/2024/1', 'English', '92');

INSERT INTO holiday (school_id, hdate, hname) VALUES
 ('HGSB', DATE '2026-08-15', 'Independence Day'), ('HGSB', DATE '2026-10-02', 'Gandhi Jayanti'),
 ('HGSB', DATE '2026-11-08', 'Diwali'), ('HGSB', DATE '2026-12-25', 'Christmas'), ('HGSB', DATE '2027-01-26', 'Republic Day'),
 ('HGSF', DATE '2026-12-25', 'Christmas'), ('HGSF', DATE '2027-01-26', 'Republic Day'),
 ('HGSJ', DATE '2026-12-25', 'Christmas'), ('HGSJ', DATE '2027-01-26', 'Republic Day');
INSERT INTO school_event (school_id, start_date, start_time, end_date, event_name, group_name, event_details) VALUES
 ('HGSB', DATE '2026-12-22', '10:00 AM', DATE '2026-12-22', 'Annual Sports Day', 'All', 'Track and field events on the main ground'),
 ('HGSB', DATE '2027-01-10', '11:00 AM', DATE '2027-01-10', 'Science Exhibition', 'Senior', 'Projects of classes IX and X'),
 ('HGSB', DATE '2027-02-14', '09:30 AM', DATE '2027-02-15', 'Inter-house Quiz', 'All', 'Final round in the auditorium'),
 ('HGSF', DATE '2027-01-15', '10:00 AM', DATE '2027-01-15', 'Annual Day', 'All', 'Cultural programme'),
 ('HGSJ', DATE '2027-01-20', '10:00 AM', DATE '2027-01-20', 'Winter Carnival', 'All', 'Games and stalls');
INSERT INTO notice (school_id, notice_type, notice_date, notice_details) VALUES
 ('HGSB', 'General', DATE '2026-12-10', 'Winter uniform is compulsory from 15 December.'),
 ('HGSB', 'Exam', DATE '2026-12-01', 'Pre-board datesheet for class X will be shared on 5 January.'),
 ('HGSB', 'Fee', DATE '2026-11-20', 'Third quarter fee was due on 10 October; please clear pending dues.'),
 ('HGSF', 'General', DATE '2026-12-05', 'Parent-teacher meeting on Saturday at 10 AM.'),
 ('HGSJ', 'General', DATE '2026-12-05', 'School timings change to 9:30 AM from Monday.');
INSERT INTO activity (reg_code, activity_date, event_name, types, act_position, details) VALUES
 ('HGSB/2024/1', DATE '2026-11-12', 'Inter-school Quiz', 'Academic', 'First', 'Won the district level science quiz'),
 ('HGSB/2024/1', DATE '2026-10-05', 'Athletics Meet', 'Sports', 'Second', '400 m race'),
 ('HGSB/2024/2', DATE '2026-09-18', 'Debate Competition', 'Literary', 'First', 'Topic: Technology in education'),
 ('HGSF/2024/1', DATE '2026-10-20', 'Chess Tournament', 'Sports', 'Third', 'Zonal level'),
 ('HGSJ/2024/1', DATE '2026-10-22', 'Painting Competition', 'Arts', 'First', 'Theme: Mountains');

INSERT INTO homework (school_id, class_id, section_id, subject_name, homework, homework_file, cdate, user_id) VALUES
 ('HGSB', 2, 21, 'Mathematics', 'Exercise 5.2, questions 1 to 10.', 'no_file', DATE '2026-12-14', 'T101'),
 ('HGSB', 2, 21, 'Science', 'Label the parts of the human heart (see the attached diagram).', 'hw_heart.png', DATE '2026-12-15', 'T101'),
 ('HGSB', 2, NULL, 'English', 'Read chapter 4 and write a summary in 150 words.', 'no_file', DATE '2026-12-16', 'T102'),
 ('HGSB', 1, 11, 'Hindi', 'Write an essay on your favourite festival.', 'no_file', DATE '2026-12-15', 'T101'),
 ('HGSF', 3, 31, 'Mathematics', 'Practice worksheet 7.', 'no_file', DATE '2026-12-15', 'T201'),
 ('HGSJ', 4, 41, 'English', 'Learn the poem on page 42.', 'no_file', DATE '2026-12-15', 'T301');
INSERT INTO diary (school_id, class_id, section_id, topic, subject, dairy_date, description, user_id) VALUES
 ('HGSB', 2, 21, 'Unit test', 'Mathematics', DATE '2026-12-18', 'Unit test on quadratic equations on Friday.', 'T101'),
 ('HGSB', 2, 21, 'Project submission', 'Science', DATE '2026-12-16', 'Submit the solar system model by Monday.', 'T101'),
 ('HGSB', 2, 22, 'Library books', 'English', DATE '2026-12-16', 'Return library books this week.', 'T102'),
 ('HGSB', 1, 11, 'Field trip', 'Social Science', DATE '2026-12-15', 'Bring the signed consent form for the museum visit.', 'T101'),
 ('HGSF', 3, 31, 'Olympiad', 'Mathematics', DATE '2026-12-15', 'Olympiad registrations close on Friday.', 'T201');
INSERT INTO lab_schedule (school_id, class_id, section_id, lab_name, lab_date, remarks, sign_lab, sign_st, sign_principal, user_id) VALUES
 ('HGSB', 2, 21, 'Physics Lab', DATE '2026-12-19', 'Ohm''s law experiment, bring the lab record', '', 'Neha Rawat', '', 'T101'),
 ('HGSB', 2, 22, 'Chemistry Lab', DATE '2026-12-20', 'pH of common solutions', '', 'Vikram Negi', '', 'T102'),
 ('HGSB', 1, 11, 'Biology Lab', DATE '2026-12-21', 'Onion peel slide', '', 'Neha Rawat', '', 'T101'),
 ('HGSF', 3, 31, 'Computer Lab', DATE '2026-12-19', 'Spreadsheet basics', '', 'Sunita Arora', '', 'T201');

-- fee totals stay whole numbers
INSERT INTO fee_bill (reg_code, bill_month, amount, due_date) VALUES
 ('HGSB/2024/1', 'April', 12000, DATE '2026-04-10'), ('HGSB/2024/1', 'July', 12000, DATE '2026-07-10'),
 ('HGSB/2024/1', 'October', 12000, DATE '2026-10-10'),
 ('HGSB/2024/2', 'April', 12000, DATE '2026-04-10'), ('HGSB/2024/2', 'July', 12000, DATE '2026-07-10'),
 ('HGSB/2024/3', 'April', 12000, DATE '2026-04-10'), ('HGSB/2024/4', 'April', 12000, DATE '2026-04-10'),
 ('HGSB/2024/5', 'April', 11000, DATE '2026-04-10'),
 ('HGSF/2024/1', 'April', 15000, DATE '2026-04-10'), ('HGSF/2024/1', 'October', 15000, DATE '2026-10-10'),
 ('HGSJ/2024/1', 'April', 9000, DATE '2026-04-10');
INSERT INTO fee_receipt (reg_code, amount, receipt_date, order_id, method, transaction_id) VALUES
 ('HGSB/2024/1', 12000, DATE '2026-04-05', NULL, 'cash', NULL), ('HGSB/2024/1', 12000, DATE '2026-07-08', NULL, 'cheque', NULL),
 ('HGSB/2024/2', 24000, DATE '2026-07-01', NULL, 'cash', NULL), ('HGSB/2024/3', 12000, DATE '2026-04-09', NULL, 'cash', NULL),
 ('HGSF/2024/1', 15000, DATE '2026-04-06', NULL, 'cash', NULL);

INSERT INTO stored_file VALUES
 ('HOMEWORK/hw_heart.png', 'image/png', X'89504e470d0a1a0a0000000d494844520000001000000010080200000090916836000000164944415478da63d0a83841126218d530aa61f86a0000c34a6810077e464c0000000049454e44ae426082'),
 ('php/pdf/res/HGSB/aarav.png', 'image/png', X'89504e470d0a1a0a0000000d494844520000001000000010080200000090916836000000164944415478da63b853a141126218d530aa61f86a0000b92a7c1051174a970000000049454e44ae426082');

-- daily attendance of the last two weeks (today is left for the teacher to take); Sundays and holidays skipped
INSERT INTO attendance (reg_code, att_date, status, marked_by)
SELECT s.reg_code, DATEADD(DAY, -r.X, CURRENT_DATE), CASE WHEN MOD(r.X + s.roll_no, 6) = 0 THEN 'A' ELSE 'P' END, 'seed'
FROM student s CROSS JOIN SYSTEM_RANGE(1, 14) r
WHERE ISO_DAY_OF_WEEK(DATEADD(DAY, -r.X, CURRENT_DATE)) <> 7
  AND NOT EXISTS (SELECT 1 FROM holiday h WHERE h.school_id = s.school_id AND h.hdate = DATEADD(DAY, -r.X, CURRENT_DATE));
