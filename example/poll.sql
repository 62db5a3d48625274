-- Poll 1 of the example: one row of every type, a section break (option 1) after row 4 and a page
-- break (option 2) after row 6. A | in a description stands for the CR LF that ends each field.
INSERT INTO POLL_PARAM VALUES
	(1, 1, 1, 'Thank you for taking part.|Prices are in <EUR> & include tax.', 0, 0),
	(1, 2, 2, 'I have shopped here before', 1, 0),
	(1, 3, 3, 'Your name', 2, 0),
	(1, 4, 4, 'Q4|How did you hear of us?|0|3|A friend|An advert|The web|', 3, 1),
	(1, 5, 5, 'Q5|Overall rating|0|3|Good|Fair|Poor|', 4, 0),
	(1, 6, 6, 'Q6|Would you come back?|0|2|Yes|No|', 5, 2),
	(1, 7, 7, 'Q7|Staff were helpful|0|2|Agree|Disagree|', 6, 0),
	(1, 8, 8, 'Q8|Prices were fair|0|2|Agree|Disagree|', 7, 0),
	(1, 9, 9, 'Q9|What did you buy?|0|3|Food|Drink|Clothes|', 8, 0),
	(1, 10, 10, 'Q10|When do you shop?|0|2|Weekdays|Weekends|', 9, 0),
	(1, 11, 11, 'Q11|Which services did you use?|0|2|Delivery|Returns|', 10, 0),
	(1, 12, 12, 'Q12|What should we add?|0|2|Longer hours|More parking|', 11, 0),
	(1, 13, 13, 'Q13|Any other comments?|4|0|', 20, 0);
UPDATE POLL_PARAM SET DESCRIPTION = REPLACE(DESCRIPTION, '|', CHAR(13) || CHAR(10)) WHERE POLL_ID = 1;
